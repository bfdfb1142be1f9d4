/*
 * Checks that a broadcast message task delivers a message only to a subscriber of that message's
 * topic. The subscription is added to the subscription list and registered with the broadcast
 * manager for its topic. Two tasks are then run, one on that topic and one on another topic, and
 * exactly one delivery is expected.
 */
package app.sdk.impl.communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastMessageTaskTest {
    @Test
    public void broadcastReachesTheTopicsSubscriber() {
        Context context = RuntimeEnvironment.getApplication();
        // The first known message type is used as the topic.
        String topic = MessageTypes.messageTypes.get(0);
        List<AppLovinCommunicatorMessage> received = new ArrayList<>();
        AppLovinCommunicatorSubscriber subscriber = received::add;

        CommunicatorSubscriptions subscriptions = new CommunicatorSubscriptions(context);
        Subscription subscription = new Subscription(topic, subscriber);
        subscriptions.subscriptions.add(subscription);
        // Registering with the broadcast manager is what lets the task's broadcast reach the
        // subscription; the list only serves findSubscription.
        AppLovinBroadcastManager.getInstance(context).registerReceiver(subscription, topic);
        assertSame(subscription, subscriptions.findSubscription(topic, subscriber));
        // The lookup matches on topic and subscriber, so another topic finds nothing.
        assertNull(subscriptions.findSubscription("other_topic", subscriber));

        Bundle data = new Bundle();
        data.putString("url", "http://127.0.0.1/");
        CommunicatorMessageImpl message = new CommunicatorMessageImpl(topic, data);
        new BroadcastMessageTask(new MessagingServiceImpl(context), message).run();
        // A message on an unsubscribed topic is broadcast but reaches no subscriber.
        new BroadcastMessageTask(new MessagingServiceImpl(context), new CommunicatorMessageImpl("other_topic", data)).run();

        assertEquals(1, received.size());
        // The subscriber receives the same message instance that was broadcast.
        assertSame(message, received.get(0));
    }
}
