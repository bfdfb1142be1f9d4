/*
 * Runnable that hands one communicator message to the AppLovin broadcast manager when run, so the
 * send can be scheduled apart from where the task is built.
 */
package app.sdk.impl.communicator;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.sdk.AppLovinBroadcastManager;

public class BroadcastMessageTask implements Runnable {
    public final MessagingServiceImpl service;
    public final CommunicatorMessageImpl message;

    public BroadcastMessageTask(MessagingServiceImpl messagingServiceImpl, CommunicatorMessageImpl communicatorMessageImpl) {
        this.service = messagingServiceImpl;
        this.message = communicatorMessageImpl;
    }

    @Override
    public void run() {
        // The manager is looked up from the service's appContext on every run rather than cached,
        // and null is passed as the second argument.
        AppLovinBroadcastManager.getInstance(this.service.appContext).sendBroadcastSync(this.message, null);
    }
}
