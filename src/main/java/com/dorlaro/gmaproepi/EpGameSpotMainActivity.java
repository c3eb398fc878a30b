/*
 * Runs the home screen: two tiles lead into the game category screens, an overflow button opens a
 * menu for the privacy page or for sharing the app, and a banner sits at the bottom. On creation
 * it checks the launching intent for a portal link and, when one is present, hands it to an
 * outside viewer. The banner returned by the ad helper is held in a field so onDestroy can release
 * it. The back key sends the user to the launcher instead of closing the screen.
 */
package com.dorlaro.gmaproepi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;
import com.unity3d.services.banners.BannerView;

public class EpGameSpotMainActivity extends AppCompatActivity {

    RelativeLayout relGamesCategory, relDailyGames;


    BannerView bottomBanner;
    RelativeLayout bottomBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        relGamesCategory = findViewById(R.id.relGamesCategory);
        relDailyGames = findViewById(R.id.relSepcailGames);


        // Runs once the tiles are found and before the banner is set up. If a link extra is
        // present, it starts another activity over this one.
        readExtra();

        bottomBannerView = findViewById(R.id.bottomBanner);

        // The returned view is kept so onDestroy can destroy it. The field stays null if the
        // helper returns null, which onDestroy checks.
        bottomBanner = EpGameSptUtilityUnity.showBannerAds(this, bottomBannerView);

        relGamesCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EpGameSpotMainActivity.this, EpGameCategoryBoardActivity.class);
                // The category board receives "IsFrom" = "Videos". The daily tile below skips the
                // board and opens the details screen directly, with "type" = "Daily Special
                // Games", the same key that category items send.
                i.putExtra( "IsFrom", "Videos");
                startActivity(i);
            }
        });

        relDailyGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EpGameSpotMainActivity.this, EpGameCategoryDetailsActivity.class);
                i.putExtra("type", "Daily Special Games");
                startActivity(i);
            }
        });

        final ImageView button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(EpGameSpotMainActivity.this, button1);
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.privacy:
                                try {
                                    final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy"));
                                    // NEW_DOCUMENT together with MULTIPLE_TASK opens the page as a
                                    // separate recents entry. NO_HISTORY keeps it off the stack
                                    // once the user leaves it.
                                    int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
                                    myIntent.addFlags(flags);
                                    myIntent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                                    // Prefer Chrome, fall back to any browser
                                    try {
                                        // Pinning the package to Chrome makes startActivity throw
                                        // when no Chrome activity can take the link. The catch
                                        // then clears the package so the system picks any app that
                                        // handles it. If that also fails, the outer catch drops
                                        // the error and the click is still reported as handled.
                                        myIntent.setPackage("com.android.chrome");
                                        startActivity(myIntent);
                                    } catch (Exception ex) {
                                        myIntent.setPackage(null);
                                        startActivity(myIntent);
                                    }
                                } catch (Exception e) {
                                }
                                return true;
                            case R.id.shareapp:

                                shareApp();
                                return true;
                            default:
                                // Unknown items are also reported as handled, so the menu never
                                // passes a click on.
                                return true;
                        }
                    }
                });

                popup.show(); // showing popup menu
            }

        });

    }


    private void readExtra() {


        try {
            // getStringExtra gives null when the extra is missing, and equals then throws, which
            // the catch below turns into a plain return. Only a non-empty link opens anything.
            String url = getIntent().getStringExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL);
            if (url.equals(""))
                return;
            // Cleared only after a non-empty link is found, just before leaving for it.
            EpGameSptUtilityUnity.isAdsVisible = false;

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // The link is also handed on under the same key to whichever activity handles the view
            // intent.
            i.putExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL, url);
            startActivity(i);

        } catch (Exception e) {

        }

    }

    private void shareApp() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        // The share text is the string resource followed directly by the package name, with no
        // separator added here.
        i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        i.setType("text/plain");
        startActivity(i);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays alive in its task. Back only
        // brings the launcher to the front.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (bottomBanner != null) {
            bottomBanner.destroy();
        }
    }
}
