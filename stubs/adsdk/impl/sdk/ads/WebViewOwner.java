// Stand-in for the AppLovin SDK's ad web view host (renamed, not served): a type only; the bundled code calls no member of it.
package adsdk.impl.sdk.ads;

public class WebViewOwner {
}
