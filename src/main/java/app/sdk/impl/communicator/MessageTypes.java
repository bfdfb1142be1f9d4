/*
 * Static list of message type names, filled once at class load.
 */
package app.sdk.impl.communicator;

import java.util.ArrayList;
import java.util.List;

public class MessageTypes {
    public static final List<String> messageTypes = new ArrayList<>();

    static {
        messageTypes.add("send_http_request");
    }
}
