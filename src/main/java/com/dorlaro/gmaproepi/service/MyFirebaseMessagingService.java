package com.dorlaro.gmaproepi.service;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the push token and names the keys that the app keeps and reads: the extras of a push
 * (Action_Id, Deeplink) and the preferences where the token and the app instance id are saved.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String Action_Id = "action_id";
    public static final String Deeplink = "deeplink";
    public static final String PREFS_NAME = "gmaproepi_prefs";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String FCM_APPINSTANCE = "fcm_appinstance";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(FCM_TOKEN, token).apply();
    }
}
