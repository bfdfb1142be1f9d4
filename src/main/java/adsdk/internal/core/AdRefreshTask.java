package adsdk.internal.core;

/**
 * Reloads the shown request's ad type when its show delay is over.
 */
public class AdRefreshTask implements Runnable {
    public final BaseAdListener listener;
    public final AdController request;

    public AdRefreshTask(BaseAdListener listener, AdController request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        listener.onExpired(request);
    }
}
