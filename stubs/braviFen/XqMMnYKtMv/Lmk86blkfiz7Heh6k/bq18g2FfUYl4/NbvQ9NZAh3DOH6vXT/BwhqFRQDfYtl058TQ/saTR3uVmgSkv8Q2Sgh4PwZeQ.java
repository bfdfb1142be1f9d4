// Stand-in for Google Mobile Ads' internal native ad class (not served), under the name the app
// reads its icon through: the placeholder native ad that the AdLoader stand-in fills. Its field
// cg6rpQsjKeqSdL is the icon, whose ALFJEovgyONVaqyFPy7Cf6q6O is the icon's drawable. A click on
// it is reported to the loader's AdListener.
package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class saTR3uVmgSkv8Q2Sgh4PwZeQ extends UnifiedNativeAd {

    public final Icon cg6rpQsjKeqSdL = new Icon(new ColorDrawable(Color.rgb(0xe0, 0x8a, 0x1e)));
    private final AdListener listener;

    public saTR3uVmgSkv8Q2Sgh4PwZeQ(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getHeadline() {
        return "Ad";
    }

    @Override
    public String getBody() {
        return "AdMob native ad";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public Double getStarRating() {
        return 4.0;
    }

    @Override
    public MediaContent getMediaContent() {
        return new MediaContent() {
        };
    }

    @Override
    public void performClick(Bundle clickData) {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdLeftApplication();
    }

    public static final class Icon {
        public final Drawable ALFJEovgyONVaqyFPy7Cf6q6O;

        Icon(Drawable drawable) {
            this.ALFJEovgyONVaqyFPy7Cf6q6O = drawable;
        }
    }
}
