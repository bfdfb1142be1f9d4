/*
 * Checks AppLovinFullScreenAd against an AppLovinAdService that records each requested token and
 * keeps the last load listener, so the test answers each load itself. The ad's adListener is then
 * driven through display, playback end, click and hide, and the FullScreenEvents entries are
 * compared in order.
 */
package quanofen.adapters.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;
import com.appodealx.sdk.FullScreenEvents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLovinFullScreenAdTest {

    // The AppLovin ad service as the host: it keeps what each load asked for.
    static class AdService implements AppLovinAdService {
        final List<String> tokens = new ArrayList<>();
        /**
         * Replaced on each load, so the second failure goes to the listener of the second load.
         */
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
        FullScreenEvents events = new FullScreenEvents();
        AppLovinFullScreenAd ad = new AppLovinFullScreenAd("token-1", new AppLovinSdk(service), events);
        AppLovinAd appLovinAd = new AppLovinAd() { };

        // A show before any load gives failedToShow RendererNotReady, the first entry.
        ad.show(activity);
        ad.load();
        service.listener.adReceived(appLovinAd);
        assertSame(ad, events.loaded);
        assertSame(appLovinAd, ad.loadedAd);

        ad.show(activity);
        ad.adListener.adDisplayed(appLovinAd);
        // 100 percent viewed and fully watched give the completed entry.
        ad.adListener.videoPlaybackEnded(appLovinAd, 100, true);
        ad.adListener.adClicked(appLovinAd);
        ad.adListener.adHidden(appLovinAd);

        ad.load();
        // Error code 204 is expected to map to failedToLoad NoFill.
        service.listener.failedToReceiveAd(204);

        assertEquals("[token-1, token-1]", service.tokens.toString());
        assertEquals("[failedToShow RendererNotReady, loaded, shown, completed, clicked, closed true,"
                + " failedToLoad NoFill]", events.list.toString());
    }
}
