package app.search;

import com.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.functions.FirebaseFunctions;

import app.helpers.ResultContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchCallback implements Callback {
    public final YouTubeSearchTask listener;

    public SearchCallback(YouTubeSearchTask youTubeSearchTask) {
        this.listener = youTubeSearchTask;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // As on the other search path, a failed search hands on an empty list.
        listener.activity.runOnUiThread(() -> listener.callback.onVideosParsed(new ArrayList<>()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-success responses fail before the body is read, so nothing gets parsed.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("Unexpected code " + response));
            return;
        }
        String html = response.body().string();
        MainActivity activity = listener.activity;
        HashMap<String, Object> htmlMap = new HashMap<>();
        htmlMap.put("html", html);
        // The remote parsing of the HTML, then result mapping.
        Task<Object> result = FirebaseFunctions.getInstance().getHttpsCallable("parseVideoResults").call(htmlMap)
                .continueWith(ResultContinuation.INSTANCE);
        // Once the chain completes, the parser hands the mapped items to the task's listener.
        OnCompleteListener<Object> resultListener = new SearchResultParser(SearchCallback.this);
        result.addOnCompleteListener(TaskExecutors.MAIN_THREAD, resultListener);
    }
}
