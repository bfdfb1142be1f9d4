package adsdk.internal.core;

public class CallbackRunnable implements Runnable {
    public final AdNetworkFactory manager;
    public final AdController callback;
    public final AdObject adObject;
    public final Object adCallback;

    @Override
    public void run() {
        // Delivers the stored callback, ad and listener through the factory's target on whichever
        // thread runs this.
        manager.target.handle(this.callback, adObject, adCallback);
    }

    public CallbackRunnable(
            AdNetworkFactory manager, AdController callback, AdObject adObject, Object adCallback) {
        this.manager = manager;
        this.callback = callback;
        this.adObject = adObject;
        this.adCallback = adCallback;
    }
}
