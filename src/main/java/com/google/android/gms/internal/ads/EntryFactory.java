package com.google.android.gms.internal.ads;

import android.content.Context;

public final class EntryFactory implements Factory {
    public final Provider<String> nameProvider;

    // Only the name provider is kept; the other providers are not used.
    public EntryFactory(Provider<Context> context,
            Provider<Clock> clock, Provider<String> name) {
        this.nameProvider = name;
    }

    /**
     * Each call builds a new Entry with a fresh config and clock, and reads the name provider
     * again.
     */
    @Override
    public final Object get() {
        EntryConfig config = new EntryConfig();
        // The clock comes from ClockFactory, not from the clock provider passed to the
        // constructor.
        Clock clock = ClockFactory.create();
        String name = nameProvider.get();
        return new Entry(config, clock, name);
    }
}
