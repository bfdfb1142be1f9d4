// Stand-in for the Google ads SDK's cache entry config (not served): only the members the bundled code calls.
package com.google.android.gms.internal.ads;

public class EntryConfig {
}
