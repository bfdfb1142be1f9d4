package braviFen;

import com.MainActivity;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.shared.text.builders.StringFormatter;

/**
 * Each load failure calls loadAdmobAd again, and nothing here limits the retries.
 */
public class NativeAdListener extends AdListener {
    public final MainActivity activity;
    public final View nativeAdView;

    public NativeAdListener(MainActivity activity, View view) {
        super();
        this.activity = activity;
        this.nativeAdView = view;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("ADMOB_NATIVE", StringFormatter.newBuilder("Ad failed to load: ").append(adError.toString()).toString());
        activity.loadAdmobAd();
    }

    @Override
    public void onAdLeftApplication() {
        // After a click-out, the native view is hidden, AdMob locked and the click time recorded.
        // The banner from loadFanBanner then takes over.
        super.onAdLeftApplication();
        activity.firebaseAnalytics.logEvent("ADMOB_NATIVE_CLICKED", null);
        // The view given is the banner container: the native ad in it (the last view added) is
        // hidden, and the container stays shown for the FAN banner.
        ((ViewGroup) nativeAdView).getChildAt(((ViewGroup) nativeAdView).getChildCount() - 1).setVisibility(View.GONE);
        activity.lockAdmob();
        activity.loadFanBanner();
    }
}
