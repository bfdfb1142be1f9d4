// Stand-in for the Appodeal SDK's network request types (not served): only the members the bundled code calls.
package com.appodeal.ads;

public class NetworkRequest {
    public enum Method {
        Post
    }

    // Body encoder; the stand-in sends the body as plain JSON.
    public static class ContentEncoder<T> {
        public enum Mode {
            In
        }

        public final Mode mode;

        public ContentEncoder(Mode mode) {
            this.mode = mode;
        }
    }

    // Response cache of one request.
    public interface Cache {
    }
}
