package adsdk.internal.core;

/**
 * Reloads the shown request's ad type when its show delay is over.
 */
public class ShowBannerTask implements Runnable {
    public final BaseAdListener listener;
    public final AdController request;

    public ShowBannerTask(BaseAdListener listener, AdController request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        listener.onExpired(request);
    }
}
