package adsdk.impl.sdk.ads;

import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Turns the loss of a WebView's renderer process into a broadcast and handles it here, so the host
 * process is not ended.
 */
public class RenderProcessGoneClient extends WebViewClient {

    public final SdkContext sdk;

    public RenderProcessGoneClient(SdkContext sdk, WebViewOwner webViewOwner) {
        this.sdk = sdk;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // broadcast the event and report it as handled so the host app is not killed
        sdk.getContext().sendBroadcast(new Intent("com.applovin.render_process_gone"), null);

        return true;
    }
}
