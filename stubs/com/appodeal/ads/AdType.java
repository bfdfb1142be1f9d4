// Stand-in for the Appodeal SDK's ad type list (not served): only the members the bundled code calls.
package com.appodeal.ads;

public enum AdType {
    Interstitial(1, "Interstitial", "banner"),
    Video(2, "Video", "video"),
    Banner(64, "Banner", "banner_320"),
    Rewarded(128, "Rewarded video", "rewarded_video"),
    Mrec(256, "Mrec", "banner_mrec"),
    Native(512, "Native", "native");

    private final int code;
    private final String displayName;
    private final String serverCodeName;

    AdType(int code, String displayName, String serverCodeName) {
        this.code = code;
        this.displayName = displayName;
        this.serverCodeName = serverCodeName;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServerCodeName() {
        return serverCodeName;
    }
}
