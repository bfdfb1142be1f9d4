/*
 * Drives each ad type's listener directly with made-up network events and records, in one list,
 * which app callbacks fire and in what order. setUp clears banner loads left in the shared core by
 * an earlier test, gives the facade the test application as its context, and points its server URL
 * at port 1 on the loopback. Each test installs callbacks that append a short label to events,
 * fires events through the controller's loader, then compares the whole list as one string. That
 * one comparison checks order, repeats that must be dropped, and the reload that follows some
 * events.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.MrecCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.LoadingError;

import adsdk.internal.controllers.ControllerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The test plays the networks: it reports ad events to each type's listener, as the SDK host
 * does, and checks what reaches the app's callbacks set through the facade.
 */
@RunWith(RobolectricTestRunner.class)
public class EventForwardingTest {
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One network serves every ad object built in these tests; no assertion reads its three
     * fields.
     */
    private final AdNetwork network = new AdNetwork("net", "1", "1");

    @Before
    public void setUp() {
        // an earlier test's banner load stays in the core
        BannerAds.getBannerController().controllers.clear();
        // The core reads its context from this static field, so it must be set before any event is
        // fired.
        Appodeal.appContext = RuntimeEnvironment.getApplication();
        // show/finish requests go nowhere; their replies are optional
        Appodeal.serverUrl = "http://127.0.0.1:1/";
    }

    @Test
    public void bannerEventsReachBannerCallbacks() {
        // The height is put into the label so the assertion can check the banner height reported
        // on load, 50 in this test.
        Appodeal.setBannerCallbacks(new BannerCallbacks() {
            public void onBannerLoaded(int height, boolean isPrecache) { events.add("loaded " + height); }
            public void onBannerFailedToLoad() { events.add("failed"); }
            public void onBannerShown() { events.add("shown"); }
            public void onBannerShowFailed() { events.add("showFailed"); }
            public void onBannerClicked() { events.add("clicked"); }
            public void onBannerExpired() { events.add("expired"); }
        });
        // Events go straight to the banner controller's loader, as a network's SDK host would
        // report them, with no real load behind them.
        BaseAdListener<BannerAdObject, BannerRequest> listener = BannerAds.getBannerController().loader;
        BannerRequest request = new BannerRequest(new BannerAds.BannerAdConfig());
        BannerAdObject ad = new BannerAdObject(request, network, null);

        listener.adLoaded(request, ad);
        listener.adShown(request, ad);
        // A second shown event for the same ad is expected to be dropped: the expected list holds
        // one "shown".
        listener.adShown(request, ad);
        listener.adClicked(request, ad);
        // The expiry is forwarded as "expired"; the "failed" after it comes from the reload the
        // core then starts.
        listener.adExpired(request, ad);
        // the reload after the expiry finds no network able to serve
        assertEquals("[loaded 50, shown, clicked, expired, failed]", events.toString());
    }

    @Test
    public void mrecEventsReachMrecCallbacks() {
        Appodeal.setMrecCallbacks(new MrecCallbacks() {
            public void onMrecLoaded(boolean isPrecache) { events.add("loaded"); }
            public void onMrecFailedToLoad() { events.add("failed"); }
            public void onMrecShown() { events.add("shown"); }
            public void onMrecShowFailed() { events.add("showFailed"); }
            public void onMrecClicked() { events.add("clicked"); }
            public void onMrecExpired() { events.add("expired"); }
        });
        // The mrec loader is reached through the manager's ad handler, not through a controller
        // factory.
        BaseAdListener<MrecAdObject, MrecRequest> listener = MrecManager.getAdHandler().loader;
        MrecRequest request = new MrecRequest(new MrecManager.MrecConfig());
        MrecAdObject ad = new MrecAdObject(request, network, null);

        listener.adLoaded(request, ad);
        listener.adShown(request, ad);
        // A show failure maps to onMrecShowFailed and is recorded after "shown".
        listener.adShowFailed(request, ad, LoadingError.InternalError);
        // A load failure passes a null ad; it still reaches onMrecFailedToLoad as "failed".
        listener.adLoadFailed(request, null, LoadingError.NoFill);
        assertEquals("[loaded, shown, showFailed, failed]", events.toString());
    }

    @Test
    public void interstitialSourcesShareOneLoadedEventAndCloseReachesTheApp() {
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            public void onInterstitialLoaded(boolean isPrecache) { events.add("loaded"); }
            public void onInterstitialFailedToLoad() { events.add("failed"); }
            public void onInterstitialShown() { events.add("shown"); }
            public void onInterstitialShowFailed() { events.add("showFailed"); }
            public void onInterstitialClicked() { events.add("clicked"); }
            public void onInterstitialClosed() { events.add("closed"); }
            public void onInterstitialExpired() { events.add("expired"); }
        });
        // Resetting the shared interstitial manager keeps state from an earlier test from changing
        // which loaded events reach the app.
        InterstitialManager.getInstance().reset();
        PrimaryAdRequest primary = new PrimaryAdRequest(new PrimaryParams());
        PrimaryAdObject primaryAd = new PrimaryAdObject(primary, network, null);
        SecondaryAdRequest secondary = new SecondaryAdRequest(new SecondaryParams());
        // Only the secondary request is added to its controller's list before its events are
        // fired; the primary request is not.
        ControllerFactory.secondaryController().controllers.add(secondary);

        ControllerFactory.primaryController().loader.adLoaded(primary, primaryAd);
        // The secondary source's load adds no label of its own: the expected list has just one
        // "loaded" before "shown".
        ControllerFactory.secondaryController().loader.adLoaded(secondary, new SecondaryAdObject(secondary, network, null));
        ControllerFactory.primaryController().loader.adShown(primary, primaryAd);
        // The second "loaded" is expected during this close, before "closed", so the close both
        // reaches the app and reports a loaded ad again.
        ControllerFactory.primaryController().loader.adClosed(primary, primaryAd);
        assertEquals("[loaded, shown, loaded, closed]", events.toString());
    }

    @Test
    public void rewardedFinishCarriesThePlacementRewardAndCloseReachesBothCallbacks() {
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            public void onRewardedVideoLoaded(boolean isPrecache) { events.add("loaded"); }
            public void onRewardedVideoFailedToLoad() { events.add("failed"); }
            public void onRewardedVideoShown() { events.add("shown"); }
            public void onRewardedVideoShowFailed() { events.add("showFailed"); }
            public void onRewardedVideoClicked() { events.add("clicked"); }
            public void onRewardedVideoFinished(double amount, String currency) { events.add("finished " + amount + " " + currency); }
            public void onRewardedVideoClosed(boolean finished) { events.add("closed"); }
            public void onRewardedVideoExpired() { events.add("expired"); }
        });
        AdHandler<RewardedVideoAdObject, RewardedVideoController, RewardedVideoHelper.RewardedVideoConfig> manager = RewardedVideoHelper.getManager();
        // Amount and currency are set on the manager's settings; adFinished is expected to carry
        // them, and the double 5 prints as "5.0".
        manager.getSettings().rewardAmount = 5;
        manager.getSettings().rewardCurrency = "coins";
        manager.autoCache = false;
        RewardedVideoController request = new RewardedVideoController(new RewardedVideoHelper.RewardedVideoConfig());
        RewardedVideoAdObject ad = new RewardedVideoAdObject(request, network, null);

        manager.loader.adLoaded(request, ad);
        manager.loader.adShown(request, ad);
        manager.loader.adFinished(request, ad);
        manager.loader.adClosed(request, ad);
        // the reload after the close finds no network able to serve
        assertEquals("[loaded, shown, finished 5.0 coins, closed, failed]", events.toString());
    }
}
