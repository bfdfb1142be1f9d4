// Stand-in for the Google analytics SDK's event listener bridge type (renamed, not served): only the members the bundled code calls.
package sdk.platform.analytics.bridge;

public interface EventListenerBridge {
}
