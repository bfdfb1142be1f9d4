// Stand-in for the exchange SDK's ad error codes (not served): only the members the bundled code calls.
package com.appodealx.sdk;

public enum AdError {
    NoFill,
    InternalError,
    RendererNotReady
}
