// Stand-in for a Google ads SDK internal type (not served): the bundled code only names it.
package com.google.android.gms.internal.ads;

public class Clock {
}
