package adsdk.internal.core;

/**
 * Settings of one load of an ad type; the debug form uses the debug name.
 */
public class AdTypeConfig<T extends AdTypeConfig<T>> {
    public final String name;
    public final String debugName;
    public boolean debug;
    public boolean precacheEnabled;
    public boolean autoCache;
    public boolean customUrl;
    public boolean forceLoad;
    public boolean showOnLoad;

    public AdTypeConfig(String name, String debugName) {
        this.name = name;
        this.debugName = debugName;
    }

    public String getName() {
        return debug ? debugName : name;
    }
}
