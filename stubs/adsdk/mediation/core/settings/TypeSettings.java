// Stand-in for the SDK's per-type settings (not served): only the members the bundled code calls.
package adsdk.mediation.core.settings;

public class TypeSettings {
    public static TypeSettings get() {
        return new TypeSettings();
    }
}
