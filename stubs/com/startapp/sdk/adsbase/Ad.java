// Stand-in for the StartApp SDK (not served): an ad.
package com.startapp.sdk.adsbase;

public interface Ad {
}
