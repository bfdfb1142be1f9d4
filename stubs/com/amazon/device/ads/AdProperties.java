// Stand-in for the Amazon ads SDK (not served): only the members the bundled adapter calls.
package com.amazon.device.ads;

public class AdProperties {
}
