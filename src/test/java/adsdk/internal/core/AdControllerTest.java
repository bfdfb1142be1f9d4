/*
 * Robolectric test of how MrecRequest picks its best MREC ad by eCPM and keeps a sorted list of
 * candidates. The ad helper builds each ad with an id, an eCPM in its JSON data and an expiry
 * flag.
 */
package adsdk.internal.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.appodeal.ads.AdNetwork;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private final MrecRequest controller = new MrecRequest(new MrecManager.MrecConfig());

    private MrecAdObject ad(String id, double ecpm, boolean expired) throws Exception {
        MrecAdObject ad = new MrecAdObject(controller, new AdNetwork("net", "1", "1"), null);
        ad.jsonData = new JSONObject().put("id", id).put("ecpm", ecpm);
        // An expireTime of 1 marks the ad as expired and 0 as live, as the assertions below rely
        // on.
        ad.expireTime = expired ? 1 : 0;
        return ad;
    }

    @Test
    public void bestAdIsTheHighestEcpmAndUnexpiredAdsAreKeptInEcpmOrder() throws Exception {
        MrecAdObject low = ad("low", 1.0, false);
        MrecAdObject high = ad("high", 3.0, false);
        MrecAdObject tie = ad("tie", 3.0, false);
        assertSame(low, controller.selectBestAd(low));
        assertSame(high, controller.selectBestAd(high));
        // mid at 2.0 does not displace high at 3.0, but it still joins the sorted list.
        assertSame(high, controller.selectBestAd(ad("mid", 2.0, false)));
        // a tie keeps the earlier ad; an expired ad never becomes best, nor sorted
        assertSame(high, controller.selectBestAd(tie));
        assertSame(high, controller.selectBestAd(ad("old", 9.0, true)));

        List<String> ids = new ArrayList<>();
        for (MrecAdObject sorted : controller.sortedAds) {
            ids.add(sorted.getId());
        }
        // The list is ascending by eCPM, with tie placed after high in arrival order and the
        // expired ad left out.
        assertEquals("[low, mid, high, tie]", ids.toString());

        controller.currentAd = high;
        // Once the current ad is cleared, the next ad given is returned as best, even though its
        // eCPM only equals the old one's.
        controller.clearCurrentAd();
        assertSame(tie, controller.selectBestAd(tie));
    }
}
