// Stand-in for the SDK's placement registry (not served): only the members the bundled code calls.
package adsdk.ads.core.segments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacementManager {
    public interface Listener {
        String getPlacementName();

        int getType();

        void onPlacementUpdated(Placement placement);
    }

    public static final Map<String, Placement> placements = new HashMap<>();
    public static final Map<String, Placement> segmentPlacements = new HashMap<>();
    public static final List<Listener> listeners = new ArrayList<>();

    public static Placement getPlacement(String name) {
        Placement placement = segmentPlacements.get(name);
        return placement != null ? placement : placements.get(name);
    }

    public static boolean isTypeActive(int type) {
        return true;
    }
}
