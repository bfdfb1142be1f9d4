/*
 * Keeps per-event counters in a JSON object that is loaded from shared preferences at construction
 * and written back after every increment. The constructor parses the stored string, falling back
 * to an empty object and logging an error if it is malformed. incrementCount updates, saves and
 * rereads the count under a single lock.
 */
package adsdk.impl.sdk.ads;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.text.core.core.StringFormatter;
import adsdk.helpers.helpers.json.JsonArrayUtils;

public class RequestCounter
{
    public final SdkContext sdk;
    public final JSONObject counts;
    /**
     * Guards reads, writes and persistence of counts so concurrent increments are not lost.
     */
    public final Object lock = new Object();

    public RequestCounter(SdkContext sdk)
    {
        this.sdk = sdk;

        Preferences.PreferenceKey<String> key = Preferences.PreferenceKey.counterKey;
        // Defaults to "{}" when nothing is stored, so a first run parses to an empty object.
        String countStr = Preferences.PreferenceStore.get( key.name, "{}", String.class, sdk.settings.preferences );
        JSONObject parsed = new JSONObject();
        try
        {
            parsed = new JSONObject( countStr );
        }
        catch ( JSONException ex )
        {
            Logger logger = sdk.logger;
            String message = StringFormatter.concat( "Failed to convert JSON string '", countStr, "' to JSONObject" );
            logger.logError( "JsonUtils", Boolean.TRUE, message, ex );
        }
        counts = parsed;
    }

    public Integer incrementCount(String event)
    {
        synchronized ( lock )
        {
            if ( counts.has( event ) )
            {
                int count = JsonArrayUtils.getInt( counts, event, 0, sdk );
                JsonArrayUtils.putInt(counts, event, count + 1, sdk );
            }
            else
            {
                JsonArrayUtils.putInt(counts, event, 1, sdk );
            }

            // persist the updated counts
            Preferences.PreferenceKey<String> key = Preferences.PreferenceKey.counterKey;
            String value = counts.toString();
            SharedPreferences prefs = sdk.settings.preferences;
            Preferences.PreferenceStore.put(key.name, value, prefs, null );

            // Rereads the value just written, so an event seen for the first time returns 1.
            return JsonArrayUtils.getInt( counts, event, 0, sdk );
        }
    }
}
