/*
 * Checks the events AdColonyFullScreenAd reports to a FullScreenEvents recorder as AdColony's
 * listener callbacks arrive. The test takes the AdColonyInterstitialListener that the ad left in
 * AdColony.requests under its zone id and fires fill, open, reward, click and close on it itself.
 * RewardDispatcher's callback list shows that the ad's reward callback is added on load and
 * removed after a no-fill and after destroy.
 */
package mediation.adapters.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyZone;
import com.appodealx.sdk.FullScreenEvents;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdColonyFullScreenAdTest {

    /**
     * Builds the smallest params that load accepts: an object with only zone_id.
     */
    static JSONObject zone(String id) throws Exception {
        return new JSONObject().put("zone_id", id);
    }

    @Test
    public void rewardedAdLoadsShowsRewardsAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenEvents events = new FullScreenEvents();
        AdColonyFullScreenAd ad = new AdColonyFullScreenAd(events, true);

        ad.load(zone("z1"));
        // AdColony (the host here) fills the request it was given.
        AdColonyInterstitialListener request = AdColony.requests.get("z1");
        AdColonyInterstitial interstitial = new AdColonyInterstitial();
        request.onRequestFilled(interstitial);
        assertEquals(ad, events.loaded);

        ad.show(activity);
        assertTrue(interstitial.showing);
        request.onOpened(interstitial);
        // A reward for another zone is expected to be ignored; only the z1 reward adds completed
        // to the list.
        AdColony.getRewardListener().onReward(new AdColonyReward("other-zone", true));
        AdColony.getRewardListener().onReward(new AdColonyReward("z1", true));
        request.onClicked(interstitial);
        request.onClosed(interstitial);
        // destroy is expected to destroy the interstitial and unregister the ad's callback from
        // RewardDispatcher.
        ad.destroy();

        assertEquals("[loaded, shown, completed, clicked, closed true]", events.list.toString());
        assertTrue(interstitial.destroyed);
        assertFalse(RewardDispatcher.getInstance().callbacks.contains(ad.callback));
    }

    @Test
    public void failuresAreReported() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenEvents events = new FullScreenEvents();

        // no zone id: nothing is requested
        AdColony.requests.clear();
        // A missing zone_id and an empty one each give failedToLoad InternalError, the first two
        // entries.
        new AdColonyFullScreenAd(events, true).load(new JSONObject());
        new AdColonyFullScreenAd(events, true).load(zone(""));
        assertTrue(AdColony.requests.isEmpty());

        // no fill: the reward registration does not stay behind
        AdColonyFullScreenAd noFill = new AdColonyFullScreenAd(events, true);
        noFill.load(zone("z2"));
        // The callback joins RewardDispatcher on load, before any fill.
        assertTrue(RewardDispatcher.getInstance().callbacks.contains(noFill.callback));
        AdColony.requests.get("z2").onRequestNotFilled(new AdColonyZone());
        assertFalse(RewardDispatcher.getInstance().callbacks.contains(noFill.callback));

        // shown before a fill, then after the fill expired; a reward before opening is not counted
        noFill.show(activity);
        AdColonyFullScreenAd expired = new AdColonyFullScreenAd(events, false);
        expired.load(zone("z3"));
        AdColonyInterstitial interstitial = new AdColonyInterstitial();
        expired.callback.onRequestFilled(interstitial);
        expired.callback.onReward(null);
        interstitial.expired = true;
        // An expired interstitial is not shown; the ad reports expired instead.
        expired.show(activity);
        assertFalse(interstitial.showing);

        // Entries follow the steps in order: two bad zones, the no-fill, the show before a fill,
        // then the z3 load and its expiry.
        assertEquals("[failedToLoad InternalError, failedToLoad InternalError, failedToLoad NoFill,"
                + " failedToShow RendererNotReady, loaded, expired]", events.list.toString());
    }
}
