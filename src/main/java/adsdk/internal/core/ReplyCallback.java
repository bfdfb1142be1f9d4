package adsdk.internal.core;

import com.appodeal.ads.LoadingError;

import org.json.JSONObject;

/**
 * Receives a server reply: the reply, or why there is none.
 */
public interface ReplyCallback {
    void onReply(JSONObject response);

    void onReplyFailed(LoadingError reason);
}
