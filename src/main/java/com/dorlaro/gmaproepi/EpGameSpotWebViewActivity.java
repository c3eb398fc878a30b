/*
 * Shows one game page in a full-screen WebView, loading the "link" extra once the view has
 * JavaScript, DOM storage and cookies enabled. Back first walks the page history and only calls
 * the ad helper once no history is left. Pause, resume and destroy are forwarded to the WebView.
 */
package com.dorlaro.gmaproepi;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

public class EpGameSpotWebViewActivity extends AppCompatActivity {
    private WebView cWebView;
    private String cLinkStr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_web_view_data);

        try {
            // getSupportActionBar returns null when the theme has no action bar. The resulting
            // exception is caught and logged, so the screen still opens.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before initWebView, which loads cLinkStr.
        doReadExtra();
        initWebView();
    }

    private void doReadExtra() {
        if (getIntent().hasExtra("link")) {
            if (getIntent().getExtras().getString("link") != null) {
                // When the extra is missing or null, cLinkStr keeps its null default.
                cLinkStr = getIntent().getExtras().getString("link");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (cWebView.canGoBack()) {
                        cWebView.goBack();
                    } else {
                        // With no history left, the helper is called instead of the default back
                        // handling. Returning true below stops the system from finishing the
                        // activity here, so closing is left to that call.
                        EpGameSptUtilityUnity.showVideosAdsonBack(EpGameSpotWebViewActivity.this);
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    public void initWebView() {
        cWebView = findViewById(R.id.cast_webview);
        CookieManager.getInstance().setAcceptCookie(true);
        cWebView.getSettings().setDomStorageEnabled(true);
        cWebView.getSettings().setJavaScriptEnabled(true);
        cWebView.getSettings().setUseWideViewPort(true);
        cWebView.getSettings().setLoadWithOverviewMode(true);
        cWebView.getSettings().setDomStorageEnabled(true);
        cWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        cWebView.setWebChromeClient(new WebChromeClient());
        cWebView.setVisibility(View.VISIBLE);

        // Setting a client keeps navigation inside this WebView. Both overrides defer to the base
        // class, whose shouldOverrideUrlLoading returns false, so the WebView loads each URL
        // itself.
        cWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        cWebView.loadUrl(cLinkStr);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading a blank page first stops the current page and its scripts before the WebView is
        // torn down.
        cWebView.loadUrl("about:blank");
        cWebView.destroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        cWebView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        cWebView.onPause();
    }

}
