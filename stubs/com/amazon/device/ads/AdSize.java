// Stand-in for the Amazon ads SDK (not served): only the members the bundled adapter calls.
package com.amazon.device.ads;

public class AdSize {

    public static final AdSize SIZE_300x250 = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
