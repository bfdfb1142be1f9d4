/*
 * Defers a shown-ad notification: run hands the captured controller, ad object and reference
 * object to onShown on the manager's target, on whatever thread executes this Runnable.
 */
package adsdk.internal.core;

public class CallbackRunnable implements Runnable {
    public final BaseAdListener manager;
    public final AdController callback;
    public final AdObject adObject;
    public final Object referenceObject;

    @Override
    public void run() {
        // The manager's target is read when run executes, not when the Runnable is built.
        manager.target.onShown(this.callback, adObject, referenceObject);
    }

    public CallbackRunnable(
            BaseAdListener manager, AdController callback, AdObject adObject, Object referenceObject) {
        this.manager = manager;
        this.callback = callback;
        this.adObject = adObject;
        this.referenceObject = referenceObject;
    }
}
