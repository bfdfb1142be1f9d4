// Stand-in for the SDK's placement (not served): only the members the bundled code calls.
package adsdk.internal.core.network;

public class AdService {
    public final String name;
    public double rewardAmount;
    public String rewardCurrency;

    public AdService(String name) {
        this.name = name;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardCurrency() {
        return rewardCurrency;
    }
}
