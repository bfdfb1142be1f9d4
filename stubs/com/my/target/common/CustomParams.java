// Stand-in for the myTarget ads SDK (not served): only the members the bundled adapters call.
package com.my.target.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra key-value pairs sent with an ad request.
 */
public class CustomParams {

    public final Map<String, String> values = new HashMap<>();

    public void setCustomParam(String key, String value) {
        values.put(key, value);
    }
}
