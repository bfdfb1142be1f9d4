// Stand-in for the SDK's ad model types (not served): only the members the bundled code calls.
package adsdk.core.mediation.model;

public class AdModels {
    public static class AdParams {
        public int limit;
        public boolean shown;

        public void markShown() {
            shown = true;
        }
    }

    public static class AdResult {
    }
}
