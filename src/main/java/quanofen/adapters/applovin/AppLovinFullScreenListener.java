/*
 * Converts AppLovin load, display, click and video-playback callbacks into calls on the host
 * FullScreenAdListener. When an ad arrives, it is stored in the owner so that show can render it.
 * When playback ends, the listener records whether the video was fully watched, and the later hide
 * passes that flag as the closed result. Reward callbacks are accepted but do nothing.
 */
package quanofen.adapters.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.appodealx.sdk.AdError;
import com.appodealx.sdk.FullScreenAdListener;

import java.util.Map;

public class AppLovinFullScreenListener implements AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdVideoPlaybackListener, AppLovinAdRewardListener {
    public AppLovinFullScreenAd owner;
    public FullScreenAdListener listener;
    /**
     * Starts false and is set only in videoPlaybackEnded, so an ad whose playback never ends
     * closes with false.
     */
    public boolean videoCompleted;

    public AppLovinFullScreenListener(AppLovinFullScreenAd owner, FullScreenAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The ad is stored before the host is notified, so a host that calls show from
        // onFullScreenAdLoaded finds it ready.
        owner.loadedAd = appLovinAd;
        listener.onFullScreenAdLoaded(owner);
    }

    @Override
    public void failedToReceiveAd(int i) {
        // The AppLovin error code is discarded, so every load failure reaches the host as NoFill.
        listener.onFullScreenAdFailedToLoad(AdError.NoFill);
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        listener.onFullScreenAdShown();
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        listener.onFullScreenAdClosed(videoCompleted);
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        listener.onFullScreenAdClicked();
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        // Assigned, not combined, so the flag reflects only the most recent playback end.
        this.videoCompleted = fullyWatched;
        if (videoCompleted) {
            listener.onFullScreenAdCompleted();
        }
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

    }
}
