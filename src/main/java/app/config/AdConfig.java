/*
 * Holds ad network ids and per-network flags for the app's ad adapters, as plain fields with
 * getters and setters. The AdMob ids start from preset values, while the other ids start null
 * until they are set. The per-adapter flag methods name an adapter by the strings "admob", "fan",
 * "startapp" and "appodeal".
 */
package app.config;

public class AdConfig {
    /**
     * The AdMob app id and unit ids are preset here, so their getters return a value even if no
     * setter ever ran.
     */
    private String admobId = "ca-app-pub-3940256099942544~3347511713";
    private String admobIdBanner = "ca-app-pub-3940256099942544/6300978111";
    private String admobIdInterstitial = "ca-app-pub-3940256099942544/1033173712";
    private String admobIdRewarded = "ca-app-pub-3940256099942544/5224354917";
    private String admobIdNative = "ca-app-pub-3940256099942544/2247696110";
    /**
     * These four ids default to null, and isFanEnabled depends on the null default of the two fan
     * ids.
     */
    private String fanIdInterstitial;
    private String fanIdBanner;
    private String startappId;
    private String appodealId;
    /**
     * All flags start false; npaEnabled has no initializer, but a boolean field also defaults to
     * false.
     */
    private boolean admobLockedDown = false;
    private boolean forceCTR = false;
    private boolean fanForceCTR = false;
    private boolean isSafeToForceCTR_admob = false;
    private boolean isSafeToForceCTR_fan = false;
    private boolean isSafeToForceCTR_startapp = false;
    private boolean isSafeToForceCTR_appodeal = false;
    private boolean npaEnabled;

    public AdConfig() {
    }

 
    /**
     * True once either fan id holds a non-null value; a banner id alone is enough.
     */
    public boolean isFanEnabled() {
        return fanIdBanner != null || fanIdInterstitial != null;
    }

    public boolean isForceCTR() {
        return forceCTR;
    }

    public String getStartappId() {
        return startappId;
    }

    public String getAppodealId() {
        return appodealId;
    }

    public String getAdmobId() {
        return admobId;
    }

    public String getAdmobIdBanner() {
        return admobIdBanner;
    }

    public String getAdmobIdInterstitial() {
        return admobIdInterstitial;
    }

    public String getAdmobIdRewarded() {
        return admobIdRewarded;
    }

    public String getAdmobIdNative() {
        return admobIdNative;
    }

    public boolean isAdmobLockedDown() {
        return admobLockedDown;
    }

    public boolean isFanForceCTR() {
        return fanForceCTR;
    }

    /**
     * Unknown or null adapter names give false. For "fan", both fanForceCTR and the per-adapter
     * flag must be set, so setSafeToForceCTR("fan", true) alone still returns false while
     * fanForceCTR is false.
     */
    public boolean isSafeToForceCTR(String adapter) {
        if ("admob".equals(adapter)) {
            return isSafeToForceCTR_admob;
        } else if ("fan".equals(adapter)) {
            return fanForceCTR && isSafeToForceCTR_fan;
        } else if ("startapp".equals(adapter)) {
            return isSafeToForceCTR_startapp;
        } else if ("appodeal".equals(adapter)) {
            return isSafeToForceCTR_appodeal;
        } else {
            return false;
        }
    }

    /**
     * Names outside the four known adapters are ignored, and setting "fan" leaves fanForceCTR
     * unchanged.
     */
    public void setSafeToForceCTR(String adapter, boolean safeToForceCTR) {
        if ("admob".equals(adapter)) {
            this.isSafeToForceCTR_admob = safeToForceCTR;
        } else if ("fan".equals(adapter)) {
            isSafeToForceCTR_fan = safeToForceCTR;
        } else if ("startapp".equals(adapter)) {
            isSafeToForceCTR_startapp = safeToForceCTR;
        } else if ("appodeal".equals(adapter)) {
            isSafeToForceCTR_appodeal = safeToForceCTR;
        }
    }

    public String getFanIdBanner() {
        return fanIdBanner;
    }

    public String getFanIdInterstitial() {
        return fanIdInterstitial;
    }

    public boolean isNpaEnabled() {
        return npaEnabled;
    }

    public void setAdmobId(String admobId) {
        this.admobId = admobId;
    }

    public void setAdmobIdBanner(String admobIdBanner) {
        this.admobIdBanner = admobIdBanner;
    }

    public void setAdmobIdInterstitial(String admobIdInterstitial) {
        this.admobIdInterstitial = admobIdInterstitial;
    }

    public void setAdmobIdRewarded(String admobIdRewarded) {
        this.admobIdRewarded = admobIdRewarded;
    }

    public void setAdmobIdNative(String admobIdNative) {
        this.admobIdNative = admobIdNative;
    }

    public void setFanIdInterstitial(String fanIdInterstitial) {
        this.fanIdInterstitial = fanIdInterstitial;
    }

    public void setFanIdBanner(String fanIdBanner) {
        this.fanIdBanner = fanIdBanner;
    }

    public void setStartappId(String startappId) {
        this.startappId = startappId;
    }

    public void setAppodealId(String appodealId) {
        this.appodealId = appodealId;
    }

    public void setAdmobLockedDown(boolean admobLockedDown) {
        this.admobLockedDown = admobLockedDown;
    }

    public void setForceCTR(boolean forceCTR) {
        this.forceCTR = forceCTR;
    }

    public void setFanForceCTR(boolean fanForceCTR) {
        this.fanForceCTR = fanForceCTR;
    }

    public void setNpaEnabled(boolean npaEnabled) {
        this.npaEnabled = npaEnabled;
    }
}
