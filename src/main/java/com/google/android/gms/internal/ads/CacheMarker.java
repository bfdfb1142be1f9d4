/*
 * An empty final class with no fields, constructors or methods.
 */
package com.google.android.gms.internal.ads;

public final class CacheMarker {}
