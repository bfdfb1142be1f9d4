// Stand-in for the exchange SDK's auction reply (not served): only the members the bundled code calls.
package mediation.adapters.network;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HttpResponse {
    public final Map<String, List<String>> headers;
    public final JSONObject body;
    // Tracking URLs of the winning ad, set by the exchange from the reply.
    public String placementUrl;
    public String impressionUrl;
    public String clickUrl;
    public String errorUrl;

    public HttpResponse(Map<String, List<String>> headers, JSONObject body) {
        this.headers = headers;
        this.body = body;
    }
}
