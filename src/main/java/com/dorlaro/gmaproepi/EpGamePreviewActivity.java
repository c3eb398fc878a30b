/*
 * Checks for a working internet connection and, when one is found, opens a remote portal page in a
 * WebView with DOM storage and JavaScript enabled. The device's Android ID is passed as the query
 * string. After each page finishes loading, the code calls the page's sendToken and
 * sendAppInstanceId functions with the messaging token, the Adjust app token and the instance id.
 * Links whose URL does not start with "http" are handed to other apps; if none can open them, the
 * link's query goes to EpGameSpotMainActivity. AdjustBridge is registered on the WebView when
 * loading, unregistered on stop and destroy, and registered again on resume after a stop. Without
 * a connection, a retry layout is shown that runs the check again.
 */
package com.dorlaro.gmaproepi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;
import com.dorlaro.gmaproepi.utility.EpGameSptUtilityUnity;

import java.net.InetAddress;

public class EpGamePreviewActivity extends AppCompatActivity {

    private Context context;
    private WebView webView;
    private Handler handler;
    private Button retry;
    private LinearLayout checkclick;
    private String token;
    private String FireBaseInstanceId;
    private final String AdjustToken = "ADJUST_APP_TOKEN";
    /**
     * Set in onStop so that onResume registers AdjustBridge again only after a stop, not on the
     * first resume.
     */
    private boolean isStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epgameactivity_preview);

        context = EpGamePreviewActivity.this;
        handler = new Handler();
        retry = findViewById(R.id.retryclick);
        checkclick = findViewById(R.id.checkclick);
        webView = findViewById(R.id.hdwalpwebview);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Checknet().execute();
            }
        });

        new Checknet().execute();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    public void loadpage() {
        // JavaScript must be enabled for the evaluateJavascript calls and javascript: URLs below
        // to run.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The token is read again on every finished page, so each page loaded in this
                // WebView receives it. Nothing is sent if the token is null or empty.
                token = EpGameSptUtilityUnity.getFCMToken(EpGamePreviewActivity.this);
                if (token != null && !token.isEmpty()) {
                    // evaluateJavascript exists from KITKAT onward. Older versions fall back to
                    // loading a javascript: URL, which returns no result; the callback here
                    // ignores its result anyway.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("sendToken(" + "'" + token + "'" + "," + "'" + AdjustToken + "'" + ");", s -> {
                        });
                    } else {
                        webView.loadUrl("javascript:sendToken(" + "'" + token + "'" + "," + "'" + AdjustToken + "'" + ");");
                    }
                }

                FireBaseInstanceId = EpGameSptUtilityUnity.getFireBaseInstanceId(EpGamePreviewActivity.this);
                if (FireBaseInstanceId != null && !FireBaseInstanceId.isEmpty()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("sendAppInstanceId(" + "'" + FireBaseInstanceId + "'" + ");", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    } else {
                        webView.loadUrl("javascript:sendAppInstanceId(" + "'" + FireBaseInstanceId + "'" + ");");
                    }

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load any URL starting with "http" itself. Every
                // other scheme goes to another app below, and returning true keeps the WebView
                // from loading it.
                if (url.startsWith("http")) {
                    return false;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        // This screen finishes only after another app has accepted the link.
                        finish();
                    } catch (Exception ignore) {
                        // No app handles the link: open the main screen with the link's query as portal URL
                        String game = Uri.parse(url).getQuery();

                        Intent in = new Intent(EpGamePreviewActivity.this, EpGameSpotMainActivity.class);

                        // An empty string is stored when the link has no query, so the extra is
                        // always present on the intent.
                        if(game!=null&&!game.isEmpty())
                        {
                            in.putExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL, game);
                        }

                        else{
                            in.putExtra(EpGameSptUtilityUnity.HAS_PORTAL_URL, "");
                        }

                        startActivity(in);
                        finish();
                    }

                }
                return true;
            }
        });
        // The bridge is registered before the first loadUrl, so it is in place for the initial
        // page.
        AdjustBridge.registerAndGetInstance(getApplication(), webView);
        try {
            // For example, an Android ID of abc123 becomes the whole query, "?abc123". An empty ID
            // leaves only the "?".
            webView.loadUrl("https://portal.example/com.dorlaro.gmaproepi.html?" + getDeviceIdFromDevice(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceIdFromDevice(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Only a null ID is changed, to an empty string; an empty ID stays empty. As a result the
        // method never returns null.
        if (!(id != null && !id.isEmpty())) {
            id = id == null ? "" : id;
        }
        return id;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration that onResume repeats once isStop is set.
        AdjustBridge.unregister();
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isStop) {
            isStop = false;
            AdjustBridge.registerAndGetInstance(getApplication(), webView);
        }
    }

    @Override
    protected void onDestroy() {
        AdjustBridge.unregister();
        super.onDestroy();
    }

    class Checknet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // b stays false when there is no active, connected network or when the lookup throws.
            // A false result shows the retry layout.
            Boolean b = false;
            final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
            if (activeNetwork != null && connMgr.getActiveNetworkInfo().isConnected()) {
                // A successful DNS lookup confirms actual internet access
                try {
                    // b becomes true whenever getByName returns without throwing. An unresolved
                    // host throws instead and leaves b false.
                    b = !InetAddress.getByName("google.com").equals("");
                } catch (Exception ignore) {
                }
            } else {
                b = false;
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            // This runs on the main thread. Each successful retry calls loadpage again, which sets
            // fresh clients, registers the bridge and reloads the page.
            if (b) {
                webView.setVisibility(View.VISIBLE);
                checkclick.setVisibility(View.GONE);
                loadpage();
            } else {
                webView.setVisibility(View.GONE);
                checkclick.setVisibility(View.VISIBLE);
            }
        }
    }

}
