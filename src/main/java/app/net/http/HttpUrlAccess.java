package app.net.http;

/**
 * Empty type that only marks HttpUrl's constructor; callers pass null.
 */
final class HttpUrlAccess {
}
