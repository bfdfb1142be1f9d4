/*
 * A checked exception type that adds no state beyond Exception.
 */
package com.google.android.gms.internal.ads;

public final class CacheException extends Exception {}
