package adsdk.internal.core;

import com.appodeal.ads.UserSettings;

/**
 * What is known of the user, locally or from the server's user_data.
 */
public class UserData {
    private static final UserData instance = new UserData();
    public UserSettings.Gender gender;
    public Integer age;
    public Float lat;
    public Float lon;
    public String city, zip, ip, ipv6, countryId, address, userId;

    public static UserData getInstance() {
        return instance;
    }
}
