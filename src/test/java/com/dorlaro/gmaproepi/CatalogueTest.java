/*
 * Opens the category board and the category details screens with their real layouts and checks
 * what they show and start. A board tile passes its name as the type extra, and that type picks
 * both the details title and the feed asset whose games fill the grid. item() lays a grid out so
 * that a row can be tapped. The expected links and counts are read from the same assets the
 * screens load.
 */
package com.dorlaro.gmaproepi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlaro.gmaproepi.utility.EpGameSpotAppUtil;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The category board and the category details. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * isAdsVisible is static and another test class may have turned it off. The executor override
     * runs AsyncTask background work inline, so a feed the screen loads is already in its grid
     * when setup() returns.
     */
    @Before
    public void setUp() {
        EpGameSptUtilityUnity.isAdsVisible = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * The type extra picks the feed and the title of the details screen.
     */
    static Activity details(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpGameCategoryDetailsActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(EpGameCategoryDetailsActivity.class, intent).setup().get();
    }

    /** The item at position of the activity's grid, laid out as the screen shows it. */
    static View item(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rvCatgeory);
        // A new RecyclerView binds no rows until it is measured and laid out. The exact 1080 by
        // 1920 size gives it room to bind the asked position; without it
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void boardShowsNineCategoriesAndOpensOne() {
        Activity board = Robolectric.buildActivity(EpGameCategoryBoardActivity.class).setup().get();
        RecyclerView grid = board.findViewById(R.id.rvCatgeory);
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View first = item(board, 0);
        assertEquals("Action", ((TextView) first.findViewById(R.id.tvCatName)).getText().toString());
        first.performClick();
        // Tapping a tile passes its name, here Action, as the type extra of the details screen.
        assertEquals("Action", shadowOf(board).getNextStartedActivity().getStringExtra("type"));

        // The system back press is ignored; only the screen's own back image closes it.
        board.onBackPressed();
        assertFalse(board.isFinishing());
        board.findViewById(R.id.imgBback).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void eachCategoryShowsItsOwnFeed() throws Exception {
        // Each row pairs a category name with the asset whose first game that details screen must
        // open. The asset names do not share one pattern, racing.json for example, so each is
        // listed.
        String[][] feeds = {{"Arcade", "arcadedata.json"}, {"Skill", "skilldata.json"}, {"Puzzle", "puzzledata.json"},
                {"Bubble", "bubbleshooterdata.json"}, {"Cards", "cardsdata.json"}, {"Sports", "sportsdata.json"},
                {"Racing", "racing.json"}, {"Educational", "educationaldata.json"}, {"Action", "actiondata.json"}};
        for (String[] feed : feeds) {
            Activity details = details(feed[0]);
            TextView title = details.findViewById(R.id.tvCatName);
            assertEquals(feed[0], title.getText().toString());
            // Named categories get a transformation method on their title and a visible tvGame
            // label; the daily list below gets neither.
            assertNotNull(title.getTransformationMethod());
            assertEquals(View.VISIBLE, details.findViewById(R.id.tvGame).getVisibility());

            RecyclerView grid = details.findViewById(R.id.rvCatgeory);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // The expected link comes from the asset itself, so the check follows the asset's
            // contents rather than a fixed URL.
            String firstGame = EpGameSpotAppUtil.loadJSONFromAsset(app, feed[1]).getJSONArray("Array").getJSONObject(0).getString("Content");
            item(details, 0).performClick();
            assertEquals(firstGame, shadowOf(details).getNextStartedActivity().getStringExtra("link"));
        }
    }

    @Test
    public void dailySpecialGamesReadAllGames() throws Exception {
        Activity details = details("Daily Special Games");
        TextView title = details.findViewById(R.id.tvCatName);
        assertEquals("Daily Special Games", title.getText().toString());
        assertNull(title.getTransformationMethod());
        assertEquals(View.GONE, details.findViewById(R.id.tvGame).getVisibility());

        RecyclerView grid = details.findViewById(R.id.rvCatgeory);
        // The daily list shows as many games as the Array of allgamesdata.json holds.
        assertEquals(EpGameSpotAppUtil.loadJSONFromAsset(app, "allgamesdata.json").getJSONArray("Array").length(),
                grid.getAdapter().getItemCount());
    }

    @Test
    public void offlineDetailsShowTheMessageAndBackCloses() {
        // A null active network makes the screen treat the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity details = details("Arcade");

        assertEquals(View.VISIBLE, details.findViewById(R.id.cast_ln_error).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.rvCatgeory).getVisibility());
        assertEquals(app.getString(R.string.no_internet_connection_data),
                ((TextView) details.findViewById(R.id.cast_textview_msg_data)).getText().toString());

        // As on the board, back is ignored and only the back image finishes the screen.
        details.onBackPressed();
        assertFalse(details.isFinishing());
        details.findViewById(R.id.imgBback).performClick();
        assertTrue(details.isFinishing());
    }
}
