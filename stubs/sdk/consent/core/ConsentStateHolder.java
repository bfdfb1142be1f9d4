// Stand-in for the explorestack consent library's state holder (not served): only the members the bundled code calls.
package sdk.consent.core;

public class ConsentStateHolder {
    public interface Listener {
    }

    public static PreferenceListener preferenceListener;
}
