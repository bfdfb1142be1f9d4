// Stand-in for the AppLovin communicator's subscriber (not served): receives the messages of its topics.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    void onMessageReceived(AppLovinCommunicatorMessage message);
}
