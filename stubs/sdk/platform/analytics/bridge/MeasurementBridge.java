// Stand-in for the Google analytics SDK's measurement bridge (renamed, not served): only the members the bundled code calls.
package sdk.platform.analytics.bridge;

public interface MeasurementBridge {
    void register(EventListenerBridge eventListener);
}
