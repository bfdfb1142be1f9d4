// Stand-in for the explorestack consent library's vendor entry (not served): only the members the bundled code calls.
package sdk.consent.core;

public class Partner {
    public final String id;

    public Partner(String id) {
        this.id = id;
    }
}
