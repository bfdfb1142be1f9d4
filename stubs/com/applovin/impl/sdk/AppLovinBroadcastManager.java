// Stand-in for the AppLovin SDK's in-process broadcast manager (not served): receivers registered per topic, messages delivered to them at once.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.impl.communicator.CommunicatorMessageImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinBroadcastManager {
    public interface Receiver {
        void onReceive(Context context, CommunicatorMessageImpl message, Map<String, Object> extras);
    }

    private static final Map<Context, AppLovinBroadcastManager> instances = new WeakHashMap<>();

    private final Context context;
    private final List<Receiver> receivers = new ArrayList<>();
    private final List<String> topics = new ArrayList<>();

    private AppLovinBroadcastManager(Context context) {
        this.context = context;
    }

    /** One manager per application context. */
    public static AppLovinBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        synchronized (instances) {
            AppLovinBroadcastManager manager = instances.get(app);
            if (manager == null) {
                manager = new AppLovinBroadcastManager(app);
                instances.put(app, manager);
            }
            return manager;
        }
    }

    public synchronized void registerReceiver(Receiver receiver, String topic) {
        receivers.add(receiver);
        topics.add(topic);
    }

    /** Delivers the message on the calling thread to every receiver of its topic. */
    public void sendBroadcastSync(CommunicatorMessageImpl message, Map<String, Object> extras) {
        List<Receiver> matching = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < receivers.size(); i++) {
                if (topics.get(i).equals(message.getTopic())) {
                    matching.add(receivers.get(i));
                }
            }
        }
        for (Receiver receiver : matching) {
            receiver.onReceive(context, message, extras);
        }
    }
}
