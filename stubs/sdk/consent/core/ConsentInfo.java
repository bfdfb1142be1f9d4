// Stand-in for the explorestack consent library's consent info (not served): only the members the bundled code calls.
package sdk.consent.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a consent result: the regulation, status and partners fixed at construction, plus a data
 * map.
 */
public class ConsentInfo {
    public enum Regulation {
        NONE, GDPR, CCPA
    }

    public enum ConsentStatus {
        UNKNOWN, NON_PERSONALIZED, PARTLY_PERSONALIZED, PERSONALIZED
    }

    public enum ConsentState {
        TRUE, FALSE, UNKNOWN
    }

    public final Regulation regulation;
    public final ConsentStatus consentStatus;
    public final List<Partner> partners;
    public final Map<String, Object> data = new HashMap<>();

    public ConsentInfo(Regulation regulation, ConsentStatus consentStatus, List<Partner> partners) {
        this.regulation = regulation;
        this.consentStatus = consentStatus;
        this.partners = partners;
    }

    public Regulation getRegulation() {
        return regulation;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
