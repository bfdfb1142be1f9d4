/*
 * Renders a loaded AdMob unified native ad into a given container. It inflates the native layout,
 * adds it to the container, registers each asset view on the ad view, fills them from the ad,
 * hides assets the ad lacks, and binds the ad last. The Remote Config key admobNativeScaleType
 * chooses how the media is scaled.
 */
package braviFen;

import com.MainActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helpers.RemoteConfigHelper;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import free.videotube.playtube.videoder.video.downloader.v2.R;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity activity;
    public final View container;

    public NativeAdLoadedListener(MainActivity activity, View container) {
        super();
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Inflating with a null parent drops layout params from the root; the container must be a
        // RelativeLayout, or the cast throws.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.admob_native_ad, null);
        ((RelativeLayout) container).addView(adView);
        adView.setMediaView((MediaView) adView.findViewById(R.id.mediaAdmobNative));
        adView.setIconView(adView.findViewById(R.id.imgAdmobNative));
        adView.setStarRatingView(adView.findViewById(R.id.starsAdmobNative));
        adView.setHeadlineView(adView.findViewById(R.id.txtAdmobNativeTitle));
        adView.setCallToActionView(adView.findViewById(R.id.btnAdmobNative));
        adView.setBodyView(adView.findViewById(R.id.txtAdmobNativeDesc));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
        // FIT_XY is the default; a config value of 1 switches to CENTER_CROP, and any other value
        // keeps FIT_XY.
        adView.getMediaView().setImageScaleType(ImageView.ScaleType.FIT_XY);
        if (RemoteConfigHelper.getLong(activity.remoteConfig, "admobNativeScaleType", 0L) == 1L) {
            adView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // A missing call-to-action, rating or body is made INVISIBLE so its space stays; a missing
        // icon is GONE, so its space collapses.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
        }
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        // setNativeAd comes after every asset view is registered and filled, so the SDK binds the
        // ad to the finished view.
        adView.setNativeAd(unifiedNativeAd);
    }
}
