// Stand-in for the AppLovin SDK's consent dialog manager (renamed, not served): holds the values the bundled consent tasks read.
package adsdk.impl.sdk.ads;

import android.app.Activity;

public class ConsentFlowManager {
    public final SdkContext sdk;
    public final Logger logger;
    public final ConsentHelper consentHelper = new ConsentHelper();
    /** The activity the consent flow was last shown in. */
    public Activity shownIn;

    public ConsentFlowManager(SdkContext sdk) {
        this.sdk = sdk;
        this.logger = sdk.logger;
    }

    /** Keeps the schedule of the repeating consent alert. */
    public static class ConsentHelper {
        public long delayMillis = -1;
        public ConsentFlowManager manager;

        public void schedule(long delayMillis, SdkContext sdk, ConsentFlowManager manager) {
            this.delayMillis = delayMillis;
            this.manager = manager;
        }
    }
}
