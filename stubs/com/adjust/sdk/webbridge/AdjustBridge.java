/* Stand-in for the Adjust web bridge, which no registry here serves: it adds a JavaScript
 * interface named AdjustBridge to the web view and removes it again; it sends nothing. */
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

public class AdjustBridge {

    private static WebView registered;

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        AdjustBridge bridge = new AdjustBridge();
        webView.addJavascriptInterface(bridge, "AdjustBridge");
        registered = webView;
        return bridge;
    }

    public static void unregister() {
        if (registered != null) {
            registered.removeJavascriptInterface("AdjustBridge");
            registered = null;
        }
    }
}
