// Stand-in for the AppLovin SDK's ad service (not served): a type only; the bundled code calls no member of it.
package com.applovin.impl.sdk;

public class AppLovinAdServiceImpl {
}
