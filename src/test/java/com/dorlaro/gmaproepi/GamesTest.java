/*
 * Checks feed parsing, the title filter of AllGameDataAdapter and the path from a tapped game to
 * the loaded page. GameDataPojo.getGameDataList turns a feed's Array into the list an adapter
 * shows, and the tests reuse CatalogueTest's helpers to open a details screen and tap laid-out
 * rows. The last test follows one tap through the ad to the play screen and its WebView.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlaro.gmaproepi.adapter.AllGameDataAdapter;
import com.dorlaro.gmaproepi.pojos.GameDataPojo;
import com.dorlaro.gmaproepi.utility.EpGameSpotAppUtil;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Reading the feeds, filtering the games and playing one. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * isAdsVisible is static and may have been left off; AsyncTask work runs inline so feeds are
     * loaded when setup() returns.
     */
    @Before
    public void setUp() {
        EpGameSptUtilityUnity.isAdsVisible = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void feedEntriesKeepMissingKeysNull() throws Exception {
        // The second entry has a null Title and no Content or Thumbnail_Large; the parser must
        // keep those as null rather than fail.
        ArrayList<GameDataPojo> games = GameDataPojo.getGameDataList(new JSONArray(
                "[{\"Title\":\"Kart Cup\",\"Thumbnail\":\"s.png\",\"Thumbnail_Large\":\"l.png\",\"Content\":\"https://g.example/k/\"},"
                        + "{\"Title\":null,\"Thumbnail\":\"s.png\"}]"));

        assertEquals(2, games.size());
        assertEquals("Kart Cup", games.get(0).getStrRTitle());
        // The thumbnail getter gives the large image when one is present (l.png here) and falls
        // back to the small one (s.png for the second entry).
        assertEquals("l.png", games.get(0).getStrRThumbnail());
        assertEquals("https://g.example/k/", games.get(0).getStrRContent());
        assertNull(games.get(1).getStrRTitle());
        assertEquals("s.png", games.get(1).getStrRThumbnail());
        assertNull(games.get(1).getStrRContent());
    }

    @Test
    public void missingAssetGivesNull() {
        assertNull(EpGameSpotAppUtil.loadJSONFromAsset(app, "missing.json"));
    }

    @Test
    public void filterKeepsTheTitlesContainingTheText() throws Exception {
        AllGameDataAdapter adapter = new AllGameDataAdapter(app);
        ArrayList<GameDataPojo> games = GameDataPojo.getGameDataList(
                EpGameSpotAppUtil.loadJSONFromAsset(app, "allgamesdata.json").getJSONArray("Array"));
        // Appends an entry built without feed data, so filtering must also pass over an item whose
        // fields were never set; empty text still keeps it in the count.
        games.add(new GameDataPojo());
        adapter.setGameData(games);
        int all = adapter.getItemCount();

        filter(adapter, "");
        assertEquals(all, adapter.getItemCount());
        // Street matches exactly one title of the asset, and clearing the text brings the full
        // list back.
        filter(adapter, "Street");
        assertEquals(1, adapter.getItemCount());
        filter(adapter, "");
        assertEquals(all, adapter.getItemCount());
    }

    /**
     * Filter matches on a worker thread and publishes on the main looper. The helper therefore
     * waits 10 ms for up to 500 rounds, about five seconds, idling the looper each time until the
     * listener marks it done. A filter that never completes fails the assert.
     */
    private static void filter(AllGameDataAdapter adapter, String text) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
    }

    @Test
    public void newDataOnAShownGridOpensEachRowsOwnGame() throws Exception {
        Activity details = CatalogueTest.details("Racing");
        // Lays the grid out with its first data so row holders already exist when the new list is
        // set; tapping position 2 must then open row 2 of the new list.
        CatalogueTest.item(details, 0);
        ArrayList<GameDataPojo> games = GameDataPojo.getGameDataList(
                EpGameSpotAppUtil.loadJSONFromAsset(app, "racing.json").getJSONArray("Array"));
        RecyclerView grid = details.findViewById(R.id.rvCatgeory);
        ((AllGameDataAdapter) grid.getAdapter()).setGameData(games);

        CatalogueTest.item(details, 2).performClick();
        assertEquals(games.get(2).getStrRContent(), shadowOf(details).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void tappingAGameShowsAnAdThenPlaysIt() throws Exception {
        Activity details = CatalogueTest.details("Racing");
        // Initializes ads against this screen so that the tap can show one before the game starts.
        EpGameSptUtilityUnity.initializeUnityAds(details);
        AdRecorder ads = new AdRecorder();

        CatalogueTest.item(details, 1).performClick();
        assertEquals("rewardedVideo", ads.started.get(0));

        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(EpGameSpotWebViewActivity.class.getName(), play.getComponent().getClassName());
        // The recorded intent builds a real play screen, so the check runs from the tap to the URL
        // the WebView loads, Content of row 1.
        Activity game = Robolectric.buildActivity(EpGameSpotWebViewActivity.class, play).setup().get();
        String link = EpGameSpotAppUtil.loadJSONFromAsset(app, "racing.json").getJSONArray("Array").getJSONObject(1).getString("Content");
        assertEquals(link, shadowOf((WebView) game.findViewById(R.id.cast_webview)).getLastLoadedUrl());
    }
}
