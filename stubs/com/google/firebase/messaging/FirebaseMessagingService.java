/* Stand-in for Firebase Cloud Messaging's service, whose packages don't resolve here: a plain
 * service; the platform hands it new tokens through onNewToken. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
