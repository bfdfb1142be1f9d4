// Stand-in for the AppLovin communicator's internal message (not served): a message sent through the broadcast manager.
package com.applovin.impl.communicator;

import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class CommunicatorMessageImpl extends AppLovinCommunicatorMessage {
    public CommunicatorMessageImpl(String topic, Bundle data) {
        super(topic, data);
    }
}
