// Stand-in for the AppLovin SDK's ad zone (renamed, not served): holds the zone id and its format (null for an unknown zone).
package app.core.common.api.markers;

import com.applovin.mediation.MaxAdFormat;

public class AdZone {
    public final String zoneId;
    private final MaxAdFormat format;

    public AdZone(String zoneId, MaxAdFormat format) {
        this.zoneId = zoneId;
        this.format = format;
    }

    public MaxAdFormat getFormat() {
        return format;
    }
}
