package adsdk.internal.core;

import android.text.TextUtils;

import java.util.Iterator;

import sdk.consent.core.ConsentInfo;
import sdk.consent.core.Partner;

public class ConsentStatusChecker extends BaseConsentProvider {
    public String consentValue;

    public ConsentStatusChecker(String consentValue) {
        this.consentValue = consentValue;
    }

    @Override
    public boolean isUserHasConsent() {
        String selectedValue = consentValue;
        boolean result = false;
        ConsentInfo.ConsentState status = ConsentInfo.ConsentState.TRUE;
        if (ConsentManager.consentGiven && !ConsentManager.optedOut) {
            ConsentInfo consentInfo = ConsentManager.consentInfo;
            if (consentInfo != null) {
                if (!TextUtils.isEmpty(selectedValue) && consentInfo.partners != null) {
                    status = ConsentInfo.ConsentState.FALSE;
                    Iterator<Partner> it = consentInfo.partners.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (TextUtils.equals(it.next().id, selectedValue)) {
                                status = ConsentInfo.ConsentState.TRUE;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else {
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
