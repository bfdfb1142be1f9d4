// Stand-in for an AdColony zone (not served): the bundled code only passes it on.
package com.adcolony.sdk;

public class AdColonyZone {
}
