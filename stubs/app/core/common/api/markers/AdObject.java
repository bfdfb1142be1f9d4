// Stand-in for AppLovin's ad object marker (not served): only the members the bundled code calls.
package app.core.common.api.markers;

public interface AdObject {
    String getStringFromAdObject(String key, String defaultValue);
}
