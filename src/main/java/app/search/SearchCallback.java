package app.search;

import com.MainActivity;

import java.io.IOException;
import java.util.HashMap;

import app.services.common.async.tasks.AsyncResult;
import app.services.common.async.tasks.AsyncResultImpl;
import app.services.common.async.tasks.ListenerExecutors;
import app.services.common.async.tasks.ResultListener;
import app.services.remote.functions.CallOptions;
import app.services.remote.functions.FunctionCall;
import app.services.remote.functions.FunctionsClient;
import app.services.remote.functions.PrepareCall;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

public class SearchCallback implements HttpCallback {
    public final YouTubeSearchTask listener;

    public SearchCallback(YouTubeSearchTask youTubeSearchTask) {
        this.listener = youTubeSearchTask;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        // Non-success responses throw before the body is read, so nothing gets parsed.
        if (!response.isSuccessful())
            throw new IOException("Unexpected code " + response);
        String html = response.body.string();
        MainActivity activity = listener.activity;
        HashMap htmlMap = app.util.collections.maps.MapBuilder.hashMapOf("html", html);
        FunctionsClient evBasicCall =
                FunctionsClient.getInstance();
        CallOptions videoParser =
                new CallOptions();
        // Each step waits for the previous one: functions readiness, then call preparation, then
        // the remote parsing of the HTML, then result mapping.
        AsyncResult result =
                FunctionsClient.readySource.task.continueWithTask(new PrepareCall(evBasicCall))
                        .continueWithTask(new FunctionCall(evBasicCall, "parseVideoResults", htmlMap, videoParser)).continueWith(app.results.ResultMapper.INSTANCE);

        // Once the chain completes, the parser hands the mapped items to the task's listener.
        ResultListener resultListener = new SearchResultParser(SearchCallback.this);

        ((AsyncResultImpl) result).addCompleteListener(ListenerExecutors.DEFAULT, resultListener);
    }
}
