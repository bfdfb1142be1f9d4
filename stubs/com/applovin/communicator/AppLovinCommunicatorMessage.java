// Stand-in for the AppLovin communicator's message (not served): a topic and its data.
package com.applovin.communicator;

import android.os.Bundle;

public class AppLovinCommunicatorMessage {
    private final String topic;
    private final Bundle data;

    public AppLovinCommunicatorMessage(String topic, Bundle data) {
        this.topic = topic;
        this.data = data;
    }

    public String getTopic() {
        return topic;
    }

    public Bundle getMessageData() {
        return data;
    }
}
