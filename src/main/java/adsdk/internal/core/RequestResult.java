package adsdk.internal.core;

/**
 * How one waterfall request ended; LoadingError maps each error to one of these.
 */
public enum RequestResult {
    Successful,
    NoFill,
    TimeOutReached,
    Canceled,
    RequestError,
    IncorrectAdunit,
    Exception
}
