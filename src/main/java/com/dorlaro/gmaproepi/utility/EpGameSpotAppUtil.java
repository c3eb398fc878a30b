/*
 * Holds two static Android helpers. One reports whether an active network is connected or
 * connecting. The other reads a named asset file as UTF-8 text and parses it into a JSONObject.
 */
package com.dorlaro.gmaproepi.utility;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.InputStream;

import org.json.JSONObject;

public class EpGameSpotAppUtil {
    /**
     * Check if network is available or not
     *
     * @param activity
     *            The Context
     * @return boolean This method returns true if network available false if not.
     */
    public static boolean isCheckNetAvailableOrNot(Context activity) {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns false both when the connectivity service is unavailable and when there is
        // no active network.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();

        } else
            return false;
    }

    public static JSONObject loadJSONFromAsset(Context context, String jsonAssetName) {
        JSONObject object;
        try {
            InputStream inputStream = context.getAssets().open(jsonAssetName);
            int size = inputStream.available();
            byte[] jsonData = new byte[size];
            inputStream.read(jsonData);
            inputStream.close();
            String json = new String(jsonData, "UTF-8");
            object = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset, a read error or invalid JSON all end here, so callers get null and
            // must check for it.
            return null;
        }

        return object;
    }
}
