/*
 * Opens the main screen with and without a portal URL extra and checks its banner, tiles, menu and
 * back key. HAS_PORTAL_URL switches ads off through a static flag and opens the URL. Without that
 * extra the screen shows a banner, and its tiles, popup menu and back key each start one intent,
 * which the tests read from the shadow.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.unity3d.services.banners.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The portal URL test leaves the static flag false, so it is turned back on before each test.
     */
    @Before
    public void adsOn() {
        EpGameSptUtilityUnity.isAdsVisible = true;
    }

    private Activity open(Intent intent) {
        return Robolectric.buildActivity(EpGameSpotMainActivity.class, intent).setup().get();
    }

    @Test
    public void portalUrlTurnsAdsOffAndOpensIt() {
        Activity main = open(new Intent(app, EpGameSpotMainActivity.class)
                .putExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL, "https://games.example/x/"));

        // With HAS_PORTAL_URL present, ads go off, the URL opens in a VIEW intent and the
        // bottomBanner stays empty.
        assertFalse(EpGameSptUtilityUnity.isAdsVisible);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://games.example/x/"), view.getData());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bottomBanner)).getChildCount());
    }

    @Test
    public void tilesOpenTheBoardAndTheDailyGames() {
        Activity main = open(null);
        // Without the extra, the bottomBanner holds a BannerView as its first child.
        assertTrue(((ViewGroup) main.findViewById(R.id.bottomBanner)).getChildAt(0) instanceof BannerView);

        main.findViewById(R.id.relGamesCategory).performClick();
        assertEquals(EpGameCategoryBoardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.relSepcailGames).performClick();
        Intent daily = shadowOf(main).getNextStartedActivity();
        assertEquals(EpGameCategoryDetailsActivity.class.getName(), daily.getComponent().getClassName());
        // The daily tile reuses the details screen with the fixed type Daily Special Games, which
        // CatalogueTest shows reads allgamesdata.json.
        assertEquals("Daily Special Games", daily.getStringExtra("type"));
    }

    @Test
    public void menuOpensThePolicyAndSharesTheApp() {
        Activity main = open(null);
        main.findViewById(R.id.button1).performClick();
        // ShadowPopupMenu gives back the menu that button1 just opened, so its items can be run by
        // id.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();

        menu.getMenu().performIdentifierAction(R.id.privacy, 0);
        assertEquals(Uri.parse("http://policy.example/privacy"), shadowOf(main).getNextStartedActivity().getData());

        menu.getMenu().performIdentifierAction(R.id.shareapp, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the share_msg string followed directly by the package name, with
        // nothing added between them.
        assertEquals(app.getString(R.string.share_msg) + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesHome() {
        Activity main = open(null);
        // Back starts a CATEGORY_HOME intent and does not finish the screen.
        main.onBackPressed();

        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
