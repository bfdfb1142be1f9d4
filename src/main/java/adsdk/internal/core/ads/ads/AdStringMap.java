/*
 * Pairs a name with an optional map of string extras; create yields an instance whose extras are
 * null.
 */
package adsdk.internal.core.ads.ads;

import java.util.Map;

/**
 * Wrapper for a String map
 */
public class AdStringMap
{

    public final String name;

    public Map<String, String> extras;

    public static AdStringMap create(String name)
    {
        return new AdStringMap(name, null);
    }

    public AdStringMap(final String name, final Map<String, String> extras)
    {
        this.name = name;
        this.extras = extras;
    }
}
