/*
 * Runnable that reports a shown event, with null arguments, to the interstitial manager's primary
 * handler.
 */
package adsdk.internal.core;

public class CallbackRunner implements Runnable {

    public CallbackRunner(Owner owner) {
    }

    @Override
    public void run() {
        InterstitialManager.getInstance().primaryHandler.onShown(null, null, null);
    }
}
