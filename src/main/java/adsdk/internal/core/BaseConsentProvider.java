package adsdk.internal.core;

import android.content.Context;
import android.webkit.WebSettings;

import com.appodeal.ads.RestrictedData;
import com.appodeal.ads.UserSettings;

/**
 * User data the SDK may send, filtered by the consent state and the server's do_not_collect set.
 */
public class BaseConsentProvider implements RestrictedData {
    public static BaseConsentProvider instance = new BaseConsentProvider();

    public boolean isUserHasConsent() {
        return ConsentManager.isPersonalizedConsent();
    }

    // Whether a field may be sent: always without a regulation, else with consent and not in do_not_collect.
    public boolean canSend(String key) {
        return !ConsentManager.isConsentBlocked() || !ConsentManager.doNotCollect.contains(key);
    }

    public boolean canSendLocation() {
        return canSend("lat") && canSend("lon");
    }

    public boolean canSendLocationType() {
        return canSend("lt");
    }

    public boolean canSendUserSettings() {
        return canSend("user_settings");
    }

    public String getUserId() {
        return UserData.getInstance().userId;
    }

    public UserSettings.Gender getGender() {
        return UserData.getInstance().gender;
    }

    public Integer getAge() {
        return UserData.getInstance().age;
    }

    @Override
    public String getHttpAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return System.getProperty("http.agent");
        }
    }

    @Override
    public String getIp() {
        return UserData.getInstance().ip;
    }
}
