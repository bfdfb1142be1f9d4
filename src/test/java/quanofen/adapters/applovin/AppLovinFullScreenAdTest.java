package quanofen.adapters.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;
import com.appodealx.sdk.FullScreenAdObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLovinFullScreenAdTest {

    static class Events implements FullScreenAdListener {
        final List<String> list = new ArrayList<>();
        FullScreenAdObject loaded;

        public int getPlacementId() { return 1; }
        public void onFullScreenAdLoaded(FullScreenAdObject o) { loaded = o; list.add("loaded"); }
        public void onFullScreenAdFailedToLoad(AdError e) { list.add("failedToLoad " + e); }
        public void onFullScreenAdShown() { list.add("shown"); }
        public void onFullScreenAdFailedToShow(AdError e) { list.add("failedToShow " + e); }
        public void onFullScreenAdClicked() { list.add("clicked"); }
        public void onFullScreenAdCompleted() { list.add("completed"); }
        public void onFullScreenAdClosed(boolean completed) { list.add("closed " + completed); }
        public void onFullScreenAdExpired() { list.add("expired"); }
    }

    // The AppLovin ad service as the host: it keeps what each load asked for.
    static class AdService implements AppLovinAdService {
        final List<String> tokens = new ArrayList<>();
        AppLovinAdLoadListener listener;

        public void loadNextAdForAdToken(String adToken, AppLovinAdLoadListener listener) {
            tokens.add(adToken);
            this.listener = listener;
        }
    }

    @Test
    public void loadsShowsAndCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdService service = new AdService();
        Events events = new Events();
        AppLovinFullScreenAd ad = new AppLovinFullScreenAd("token-1", new AppLovinSdk(service), events);
        AppLovinAd appLovinAd = new AppLovinAd() { };

        ad.show(activity);
        ad.load();
        service.listener.adReceived(appLovinAd);
        assertSame(ad, events.loaded);
        assertSame(appLovinAd, ad.loadedAd);

        ad.show(activity);
        ad.adListener.adDisplayed(appLovinAd);
        ad.adListener.videoPlaybackEnded(appLovinAd, 100, true);
        ad.adListener.adClicked(appLovinAd);
        ad.adListener.adHidden(appLovinAd);

        ad.load();
        service.listener.failedToReceiveAd(204);

        assertEquals("[token-1, token-1]", service.tokens.toString());
        assertEquals("[failedToShow RendererNotReady, loaded, shown, completed, clicked, closed true,"
                + " failedToLoad NoFill]", events.list.toString());
    }
}
