// Stand-in for the Appodeal SDK's restricted (consent-filtered) user data (not served): only the members the bundled code calls.
package com.appodeal.ads;

import android.content.Context;

public interface RestrictedData {
    String getHttpAgent(Context context);

    String getIp();
}
