/*
 * Drives the game WebView screen and the static ad helpers of EpGameSptUtilityUnity, with
 * AdRecorder collecting every placement that starts. The helpers keep their state in static fields
 * (isAdsVisible, the three ready flags, adscount), and static fields outlive a single test in the
 * same JVM. For that reason adsOn resets them before each test, and a test that needs the counter
 * sets it itself. game() builds the play screen and initializes ads on it. Tests then press back
 * or call a helper and compare the placements AdRecorder saw.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.unity3d.services.banners.BannerView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaving a game, and the ad helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * Ads on and every ready flag false, so a flag set by an earlier test's initialization cannot
     * leak into the next one.
     */
    @Before
    public void adsOn() {
        EpGameSptUtilityUnity.isAdsVisible = true;
        EpGameSptUtilityUnity.isBannerReady = false;
        EpGameSptUtilityUnity.isVideoReady = false;
        EpGameSptUtilityUnity.isRewardedVideoReady = false;
    }

    /**
     * Builds the play screen with a link extra, as a tapped game opens it, and initializes ads
     * with that activity so a later back press has an ad to show.
     */
    private static Activity game() {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), EpGameSpotWebViewActivity.class)
                .putExtra("link", "https://games.example/arcade/snake-run/");
        Activity game = Robolectric.buildActivity(EpGameSpotWebViewActivity.class, play).setup().get();
        EpGameSptUtilityUnity.initializeUnityAds(game);
        return game;
    }

    @Test
    public void backKeyGoesBackThenLeavesAfterAnAd() {
        Activity game = game();
        WebView web = game.findViewById(R.id.cast_webview);
        // While the page has history, back moves the WebView one page back and neither leaves the
        // screen nor shows an ad.
        shadowOf(web).setCanGoBack(true);
        AdRecorder ads = new AdRecorder();

        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(game.isFinishing());
        assertTrue(ads.started.isEmpty());

        // Once no history is left, the same key starts the rewardedVideo placement and finishes
        // the screen.
        shadowOf(web).setCanGoBack(false);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(Arrays.asList("rewardedVideo"), ads.started);
        assertTrue(game.isFinishing());
    }

    @Test
    public void backKeyWithAdsOffLeavesAtOnce() {
        Activity game = game();
        // Turned off only after game() has initialized ads, so the flag alone is what keeps the ad
        // from showing.
        EpGameSptUtilityUnity.isAdsVisible = false;
        AdRecorder ads = new AdRecorder();

        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(game.isFinishing());
        assertTrue(ads.started.isEmpty());
    }

    @Test
    public void readyPlacementsSetTheirFlags() {
        EpGameSptUtilityUnity.initializeUnityAds(Robolectric.buildActivity(Activity.class).setup().get());
        // Idling the main looper runs the work the initialization posted, after which all three
        // placement flags must be set.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EpGameSptUtilityUnity.isBannerReady);
        assertTrue(EpGameSptUtilityUnity.isVideoReady);
        assertTrue(EpGameSptUtilityUnity.isRewardedVideoReady);
    }

    @Test
    public void bannerIsAttachedWhenLoadedAndNullWithAdsOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout holder = new RelativeLayout(activity);

        BannerView banner = EpGameSptUtilityUnity.showBannerAds(activity, holder);
        // The returned banner is the holder's first child; with ads off the helper returns null
        // instead.
        assertSame(banner, holder.getChildAt(0));

        EpGameSptUtilityUnity.isAdsVisible = false;
        assertNull(EpGameSptUtilityUnity.showBannerAds(activity, holder));
    }

    @Test
    public void skipVariantShowsOnCallsOneFiveNine() {
        Activity game = game();
        // adscount is static, so it is zeroed first; counting from zero, an ad starts on calls 1,
        // 5 and 9, the first call and then every fourth.
        EpGameSptUtilityUnity.adscount = 0;
        AdRecorder ads = new AdRecorder();

        StringBuilder shownOn = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            int before = ads.started.size();
            EpGameSptUtilityUnity.showSkipVideosAds(game);
            if (ads.started.size() > before) {
                shownOn.append(call).append(' ');
            }
        }
        assertEquals("1 5 9 ", shownOn.toString());
        assertEquals("rewardedVideo", ads.started.get(0));
    }
}
