// Stand-in for the Google measurement SDK's API interface (renamed, not served): only the members the bundled code calls.
package sdk.platform.measurement.internal.api.proxy;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    String getAppInstanceId();

    long getTimestamp();

    void setDefaultEventParameters(Bundle bundle);

    String getAppName();

    String getCurrentScreenName();

    int getMaxUserProperties(String origin);

    void logEvent(String origin, String name, Bundle params);

    void setUserId(String userId);

    void setCurrentScreen(String screenName);

    void setConditionalUserProperty(String name, String origin, Bundle params);

    String getAppVersion();

    Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal);

    List<Bundle> getConditionalUserProperties(String origin, String prefix);
}
