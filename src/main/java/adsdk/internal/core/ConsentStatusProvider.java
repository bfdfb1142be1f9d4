/*
 * Abstract source of a consent status value, with an overridable name.
 */
package adsdk.internal.core;

public abstract class ConsentStatusProvider {

    public String getName() {
        return "";
    }
    public abstract StatusValue getConsentStatus();

}
