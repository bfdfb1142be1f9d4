/*
 * Holds a context, a lock object and a set of topic/subscriber subscriptions, with a lookup that
 * finds the entry matching both a topic and a subscriber.
 */
package app.sdk.impl.communicator;

import android.content.Context;

import com.applovin.communicator.AppLovinCommunicatorSubscriber;

import java.util.HashSet;
import java.util.Set;

public class CommunicatorSubscriptions {
    public final Context context;
    public final Object lock = new Object();
    public final Set<Subscription> subscriptions = new HashSet<>(32);

    /**
     * Linear scan that returns the first subscription whose topic and subscriber both equal the
     * arguments, or null. It does not synchronize on lock itself. A null topic throws, and HashSet
     * order is unspecified if duplicates exist.
     */
    public final Subscription findSubscription(String topic, AppLovinCommunicatorSubscriber subscriber) {
        for (Subscription subscription : this.subscriptions) {
            if (topic.equals(subscription.topic)) {
                if (subscriber.equals(subscription.getSubscriber())) {
                    return subscription;
                }
            }
        }
        return null;
    }

    public CommunicatorSubscriptions(Context context) {
        this.context = context;
    }
}
