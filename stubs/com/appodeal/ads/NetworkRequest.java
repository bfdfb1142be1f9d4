// Stand-in for the Appodeal SDK's network request types (not served): only the members the bundled code calls.
package com.appodeal.ads;

public class NetworkRequest {
    public enum Method {
        Post
    }

    // Body encoder; the stand-in sends the body as plain JSON.
    public static class b38WnY6fW1dt<T> {
        public enum khtl21Uh2JnxLftNLOvQ {
            In
        }

        public final khtl21Uh2JnxLftNLOvQ mode;

        public b38WnY6fW1dt(khtl21Uh2JnxLftNLOvQ mode) {
            this.mode = mode;
        }
    }

    // Response cache of one request.
    public interface yutZYIv1hHHf9NWfuo {
    }
}
