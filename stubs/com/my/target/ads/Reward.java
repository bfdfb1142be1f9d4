// Stand-in for the myTarget ads SDK (not served): only the members the bundled adapters call.
package com.my.target.ads;

public class Reward {
}
