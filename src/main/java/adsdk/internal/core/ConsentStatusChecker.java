/*
 * Decides whether consent holds for one partner by reading the static consent state in
 * ConsentManager. The result is false unless consent is given and not opted out. With consent info
 * present, it is true only when partnerId is non-empty, the partner list exists and one entry's id
 * matches. Without consent info, the answer comes from ConsentManager.isPersonalizedConsent().
 */
package adsdk.internal.core;

import android.text.TextUtils;

import java.util.Iterator;

import sdk.consent.core.ConsentInfo;
import sdk.consent.core.Partner;

public class ConsentStatusChecker extends BaseConsentProvider {
    public String partnerId;

    public ConsentStatusChecker(String partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public boolean isUserHasConsent() {
        boolean result = false;
        // This starting value is never read, because every path that reaches the status check
        // reassigns it.
        ConsentInfo.ConsentState status = ConsentInfo.ConsentState.TRUE;
        if (ConsentManager.consentGiven && !ConsentManager.optedOut) {
            ConsentInfo consentInfo = ConsentManager.consentInfo;
            if (consentInfo != null) {
                if (!TextUtils.isEmpty(partnerId) && consentInfo.partners != null) {
                    // Start from a refusal; the loop switches to TRUE at the first matching id, so
                    // ids "a","b" with partnerId "b" give true.
                    status = ConsentInfo.ConsentState.FALSE;
                    Iterator<Partner> it = consentInfo.partners.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (TextUtils.equals(it.next().id, partnerId)) {
                                status = ConsentInfo.ConsentState.TRUE;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // An empty partnerId or a missing partner list gives UNKNOWN, so the result
                    // stays false.
                    status = ConsentInfo.ConsentState.UNKNOWN;
                }
                if (status == ConsentInfo.ConsentState.TRUE) {
                    result = true;
                }
            } else {
                // No consent info available; fall back to ConsentManager.
                result = ConsentManager.isPersonalizedConsent();
            }
        }
        return result;
    }
}
