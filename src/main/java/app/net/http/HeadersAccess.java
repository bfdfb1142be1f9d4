package app.net.http;

/**
 * Empty type that only marks Headers' constructor; callers pass null.
 */
final class HeadersAccess {
}
