/*
 * Starts whichever activity the manifest marks as launcher, online, offline or carrying a push's
 * extras, and checks what it starts next. Online it opens the portal screen, sets the video flag
 * and saves an instance id. Offline it shows the error view and starts nothing. With action id 1
 * it opens the deeplink in a browser, preferring the com.android.chrome package.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorlaro.gmaproepi.service.MyFirebaseMessagingService;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The launcher activity of the manifest, online, offline and with a push's extras. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String LINK = "https://news.example/offer";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Both flags are static; isVideoReady starts false so the online test can see launching set
     * it.
     */
    @Before
    public void resetAds() {
        EpGameSptUtilityUnity.isAdsVisible = true;
        EpGameSptUtilityUnity.isVideoReady = false;
    }

    /**
     * Finds the launcher from the manifest instead of naming a class, adds a push's action id and
     * deeplink when one is given, builds the activity and idles the main looper so posted work has
     * run before the caller looks.
     */
    private Activity launch(String actionId) throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (actionId != null) {
            launcher.putExtra(MyFirebaseMessagingService.Action_Id, actionId);
            launcher.putExtra(MyFirebaseMessagingService.Deeplink, LINK);
        }
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void launchOnlineOpensThePortal() throws Exception {
        Activity splash = launch(null);

        assertEquals(EpGamePreviewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A launch also readies the video placement and fetches and saves the instance id.
        assertTrue(EpGameSptUtilityUnity.isVideoReady);
        assertFalse(EpGameSptUtilityUnity.getFireBaseInstanceId(app).isEmpty());
    }

    @Test
    public void launchOfflineShowsTheMessage() throws Exception {
        // A null active network makes the launch run as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        Activity splash = launch(null);

        assertEquals(View.VISIBLE, splash.findViewById(R.id.cast_ln_error).getVisibility());
        assertEquals(app.getString(R.string.no_internet_connection_data),
                ((TextView) splash.findViewById(R.id.cast_textview_msg_data)).getText().toString());
        assertFalse(splash.isFinishing());
        // Offline the splash stays open and starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pushLinkOpensInChromeOnlyForActionOne() throws Exception {
        // Action id 1 starts an intent for the deeplink that is pinned to the com.android.chrome
        // package.
        Intent link = shadowOf(launch("1")).getNextStartedActivity();
        assertEquals("com.android.chrome", link.getPackage());
        assertEquals(Uri.parse(LINK), link.getData());
        // Started intents are recorded on the application rather than per activity, so the first
        // launch's leftovers are cleared before the second is read.
        shadowOf(app).clearNextStartedActivities();

        Activity other = launch("2");
        assertEquals(EpGamePreviewActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        // Any other action id opens only the portal screen; the link is not opened.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void pushLinkWithoutChromeOpensInAnyBrowser() throws Exception {
        // Registers a browser that handles https VIEW intents. With checkActivities on, starting
        // an intent that no registered activity resolves throws, so the intent pinned to the
        // absent com.android.chrome package cannot start.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);

        Intent link = shadowOf(launch("1")).getNextStartedActivity();
        // The fallback intent carries no package, so the system picks the handler, and it keeps
        // the same link.
        assertNull(link.getPackage());
        assertEquals(Uri.parse(LINK), link.getData());
    }
}
