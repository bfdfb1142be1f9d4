// Stand-in for the SDK's VAST loader (not served): only the listener type the bundled code implements.
package adsdk.core.ads.vast;

import android.net.Uri;

import com.explorestack.iab.vast.VastRequest;

public class VastLoader {
    public interface VastListener {
        void onRequestReady(Uri uri, VastRequest vastRequest);

        void onCompleted();
    }
}
