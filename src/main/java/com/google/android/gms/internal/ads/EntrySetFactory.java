/*
 * Builds an EntrySet around the set of page references its provider returns.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class EntrySetFactory implements Factory {
    public final Provider<Set<Reference<Page>>> entrySetProvider;

    public EntrySetFactory(Provider<Set<Reference<Page>>> entrySetProvider) {
        this.entrySetProvider = entrySetProvider;
    }

    @Override
    public final Object get() {
        // The provider is queried on every get call, not once at construction.
        Set<Reference<Page>> entrySet = entrySetProvider.get();
        return new EntrySet(entrySet);
    }
}
