// Stand-in for the explorestack VAST library's request (not served): only the type the bundled code names.
package com.explorestack.iab.vast;

public class VastRequest {
}
