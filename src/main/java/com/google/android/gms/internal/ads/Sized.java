/*
 * A single-method interface through which implementers report a size as an int.
 */
package com.google.android.gms.internal.ads;

public interface Sized {
    int size();
}
