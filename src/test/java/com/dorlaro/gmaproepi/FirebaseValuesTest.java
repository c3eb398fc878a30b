/*
 * Checks the two Firebase values that the app stores in its preferences and reads back through
 * EpGameSptUtilityUnity: the push token written by the messaging service and the app instance id
 * fetched on request. Each Robolectric test starts with fresh preferences, so both getters begin
 * at the empty string.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.dorlaro.gmaproepi.service.MyFirebaseMessagingService;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push token and the app instance id that the app saves. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseValuesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newTokenIsSavedForTheApp() throws Exception {
        assertEquals("", EpGameSptUtilityUnity.getFCMToken(app));

        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is found by resolving the messaging event intent against the manifest, so
        // the test only passes if a MyFirebaseMessagingService is registered for that action.
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        ((MyFirebaseMessagingService) Robolectric.buildService(type).create().get()).onNewToken("token-1");

        assertEquals("token-1", EpGameSptUtilityUnity.getFCMToken(app));
    }

    @Test
    public void appInstanceIdIsTheOneFirebaseGave() {
        assertEquals("", EpGameSptUtilityUnity.getFireBaseInstanceId(app));

        EpGameSptUtilityUnity.CallFireBaseInstanceId(app);
        // Idling the main looper runs the pending callbacks, so the fetched id is saved before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        String id = EpGameSptUtilityUnity.getFireBaseInstanceId(app);
        assertFalse(id.isEmpty());
        assertEquals(FirebaseAnalytics.getInstance(app).getAppInstanceId().getResult(), id);
    }
}
