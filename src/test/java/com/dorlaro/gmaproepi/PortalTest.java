/*
 * Opens the portal screen, whose WebView loads a URL built from the device id, and drives its
 * WebViewClient by hand. Connectivity decides between the WebView and the retry view. Finished
 * pages get scripts built from the saved push token and app instance id. shouldOverrideUrlLoading
 * keeps https in the WebView, hands other schemes to their app, and otherwise falls back to the
 * main screen with the link's query. Saved values come from the messaging service and
 * EpGameSptUtilityUnity, so the order of those calls decides which script appears.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlaro.gmaproepi.service.MyFirebaseMessagingService;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The portal screen, its hand-off to the page and its links. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    private static final String PORTAL = "https://portal.example/com.dorlaro.gmaproepi.html?device-7";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AsyncTask work runs inline. ANDROID_ID is set to device-7, which is why PORTAL ends with
     * ?device-7: the loaded URL carries the device id as its query.
     */
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    }

    private static WebView web(Activity portal) {
        return portal.findViewById(R.id.hdwalpwebview);
    }

    /**
     * The WebViewClient the screen installed, taken from the shadow so its callbacks can be called
     * directly.
     */
    private static WebViewClient client(Activity portal) {
        return shadowOf(web(portal)).getWebViewClient();
    }

    @Test
    public void onlineLoadsThePortalWithTheDeviceId() {
        ActivityController<EpGamePreviewActivity> controller = Robolectric.buildActivity(EpGamePreviewActivity.class).setup();
        Activity portal = controller.get();

        assertEquals(View.VISIBLE, web(portal).getVisibility());
        assertEquals(View.GONE, portal.findViewById(R.id.checkclick).getVisibility());
        assertEquals(PORTAL, shadowOf(web(portal)).getLastLoadedUrl());
        assertNotNull(shadowOf(web(portal)).getJavascriptInterface("AdjustBridge"));

        // Runs a full pause to resume cycle and checks that the AdjustBridge interface is still
        // registered afterwards.
        controller.pause().stop().restart().start().resume();
        assertNotNull(shadowOf(web(portal)).getJavascriptInterface("AdjustBridge"));
    }

    @Test
    public void offlineShowsRetryThatChecksAgain() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept before it is nulled, so it can be restored for the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity portal = Robolectric.buildActivity(EpGamePreviewActivity.class).setup().get();
        assertEquals(View.VISIBLE, portal.findViewById(R.id.checkclick).getVisibility());
        assertEquals(View.GONE, web(portal).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        portal.findViewById(R.id.retryclick).performClick();
        // Idles the main looper so the work the retry posted runs before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, portal.findViewById(R.id.checkclick).getVisibility());
        assertEquals(PORTAL, shadowOf(web(portal)).getLastLoadedUrl());
    }

    @Test
    public void finishedPageGetsTheTokenAndTheInstanceId() {
        Activity portal = Robolectric.buildActivity(EpGamePreviewActivity.class).setup().get();
        // Before any token is saved, a finished page loads nothing new; the last URL is still
        // PORTAL.
        client(portal).onPageFinished(web(portal), PORTAL);
        assertEquals(PORTAL, shadowOf(web(portal)).getLastLoadedUrl());

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("TOKEN");

        client(portal).onPageFinished(web(portal), PORTAL);
        // Once the token is saved, a finished page evaluates sendToken with it and the literal
        // ADJUST_APP_TOKEN.
        assertEquals("sendToken('TOKEN','ADJUST_APP_TOKEN');", shadowOf(web(portal)).getLastEvaluatedJavascript());

        EpGameSptUtilityUnity.CallFireBaseInstanceId(app);
        shadowOf(Looper.getMainLooper()).idle();
        String id = EpGameSptUtilityUnity.getFireBaseInstanceId(app);
        client(portal).onPageFinished(web(portal), PORTAL);
        // With the instance id saved too, the last script evaluated is sendAppInstanceId with the
        // id just fetched.
        assertEquals("sendAppInstanceId('" + id + "');", shadowOf(web(portal)).getLastEvaluatedJavascript());
    }

    @Test
    public void webLinksStayAndOtherSchemesOpenTheirApp() {
        Activity portal = Robolectric.buildActivity(EpGamePreviewActivity.class).setup().get();

        // https links return false, so the WebView loads them itself and the portal stays open.
        assertFalse(client(portal).shouldOverrideUrlLoading(web(portal), "https://portal.example/next.html"));
        assertFalse(portal.isFinishing());

        // Other schemes return true, start a VIEW intent with the raw URL and close the portal.
        assertTrue(client(portal).shouldOverrideUrlLoading(web(portal), "market://details?id=org.example.game"));
        Intent app = shadowOf(portal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse("market://details?id=org.example.game"), app.getData());
        assertTrue(portal.isFinishing());
    }

    @Test
    public void linkWithNoAppOpensTheMainScreenWithItsQuery() {
        // With checkActivities on, the VIEW intent for the gameapp scheme has no handler and
        // fails, which sends the screen down its fallback to the main screen.
        shadowOf(app).checkActivities(true);
        Activity portal = Robolectric.buildActivity(EpGamePreviewActivity.class).setup().get();

        client(portal).shouldOverrideUrlLoading(web(portal), "gameapp://play?https://games.example/x/");
        Intent main = shadowOf(portal).getNextStartedActivity();
        assertEquals(EpGameSpotMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://games.example/x/", main.getStringExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL));
        assertTrue(portal.isFinishing());

        // With no ? in the link, the extra is the empty string, not absent.
        client(portal).shouldOverrideUrlLoading(web(portal), "gameapp://play");
        assertEquals("", shadowOf(portal).getNextStartedActivity().getStringExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL));
    }
}
