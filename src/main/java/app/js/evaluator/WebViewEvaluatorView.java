/*
 * Builds a hidden, script-enabled WebView whose page can call back into Java through a JsBridge
 * tied to the given host.
 */
package app.js.evaluator;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewEvaluatorView implements app.js.evaluator.interfaces.EvaluatorView {
    public WebView webView;

    public WebViewEvaluatorView(Context context, app.js.evaluator.interfaces.EvaluatorHost host) {
        webView = new WebView(context);
        webView.setWillNotDraw(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Script reaches the bridge under this global name, as
        // evgeniiJsEvaluator.returnResultToJava(text).
        webView.addJavascriptInterface(new JsBridge(host), "evgeniiJsEvaluator");
    }
}
