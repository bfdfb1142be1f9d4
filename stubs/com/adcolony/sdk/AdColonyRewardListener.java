// Stand-in for AdColony's reward listener (not served): only the members the bundled code calls.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
