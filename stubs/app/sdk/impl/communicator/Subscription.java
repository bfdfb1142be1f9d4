// Stand-in for the AppLovin communicator's subscription (renamed, not served): a subscriber's interest in one topic, fed by the broadcast manager.
package app.sdk.impl.communicator;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.Map;

public class Subscription implements AppLovinBroadcastManager.Receiver {
    public final String topic;
    private final AppLovinCommunicatorSubscriber subscriber;

    public Subscription(String topic, AppLovinCommunicatorSubscriber subscriber) {
        this.topic = topic;
        this.subscriber = subscriber;
    }

    public AppLovinCommunicatorSubscriber getSubscriber() {
        return subscriber;
    }

    @Override
    public void onReceive(Context context, CommunicatorMessageImpl message, Map<String, Object> extras) {
        subscriber.onMessageReceived(message);
    }
}
