// Stand-in for AppLovin's settings keys (not served): only the consent strings the bundled dialog reads.
package adsdk.internal.core.ads;

public class Preferences {
    public static class ConsentStrings {
        public static final String TITLE = "consent_dialog_title";
        public static final String MESSAGE = "consent_dialog_message";
        public static final String POSITIVE_BUTTON = "consent_dialog_positive";
        public static final String NEGATIVE_BUTTON = "consent_dialog_negative";
    }
}
