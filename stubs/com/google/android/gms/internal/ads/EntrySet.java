// Stand-in for the Google ads SDK's cache entry set (not served): holds the set the factory builds it from.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class EntrySet {
    public final Set<Reference<Page>> entries;

    public EntrySet(Set<Reference<Page>> entries) {
        this.entries = entries;
    }
}
