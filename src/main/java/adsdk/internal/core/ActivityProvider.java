/*
 * Finds the app's current Activity, first from Appodeal's static top activity and otherwise by
 * reflection over the framework's ActivityThread records. The constructor ignores its Context, so
 * instances hold no state and each call reads fresh values.
 */
package adsdk.internal.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.appodeal.ads.Appodeal;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityProvider {

    /**
     * The context argument is unused and nothing is stored.
     */
    public ActivityProvider(Context context) {
    }

    /**
     * Returns Appodeal.topActivity when set, without reflection; otherwise searches
     * ActivityThread's records and can still return null.
     */
    public Activity getCurrentActivity() {
        Activity activity = Appodeal.topActivity;
        if (activity != null) {
            return activity;
        }

        // Fall back to the activity records of ActivityThread, preferring one that is not paused
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object object = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            if (object != null) {
                // mActivities and the record fields are hidden, hence setAccessible; a missing
                // field throws into the catch below, which returns any paused activity already
                // recorded, or null.
                Field field = activityThreadClass.getDeclaredField("mActivities");
                field.setAccessible(true);
                Map activities = (Map) field.get(object);
                if (activities != null && !activities.isEmpty()) {
                    for (Object activityRecord : activities.values()) {
                        Class activityRecordClass = activityRecord.getClass();
                        Field activityInfoField = activityRecordClass.getDeclaredField("activityInfo");
                        activityInfoField.setAccessible(true);

                        ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activityRecord);
                        // Records without ActivityInfo are skipped before their paused flag is
                        // read.
                        if (activityInfo == null) {
                            continue;
                        }
                        Field pausedField = activityRecordClass.getDeclaredField("paused");
                        pausedField.setAccessible(true);
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        // The first non-paused record wins at once; if several are resumed, map
                        // iteration order decides which.
                        if (!pausedField.getBoolean(activityRecord)) {
                            return (Activity) activityField.get(activityRecord);
                        }
                        // Keeps only the first paused activity as fallback: records [paused A,
                        // paused B] give A, while [paused A, resumed C] give C.
                        if (activity == null) {
                            activity = (Activity) activityField.get(activityRecord);
                        }
                    }

                    // Null here when every record lacked ActivityInfo.
                    return activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return activity;
    }

}
