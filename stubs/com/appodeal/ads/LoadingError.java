// Stand-in for the Appodeal SDK's ad loading error (not served): only the members the bundled code calls.
package com.appodeal.ads;

public enum LoadingError {
    InternalError, NoFill, Canceled, ConnectionError, TimeoutError, IncorrectAdunit
}
