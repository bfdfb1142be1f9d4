// Stand-in for the Google ads SDK's cache entry (not served): holds what the factory builds it from.
package com.google.android.gms.internal.ads;

public class Entry {
    public final EntryConfig config;
    public final Clock clock;
    public final String name;

    public Entry(EntryConfig config, Clock clock, String name) {
        this.config = config;
        this.clock = clock;
        this.name = name;
    }
}
