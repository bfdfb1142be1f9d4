package braviFen;

import com.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles the store-page check: an answer from the store shows the login screen, no answer
 * shows the "No internet" dialog. Both run on the UI thread.
 */
public final class AdConfigCallback implements Callback {
    public final MainActivity activity;

    public AdConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
        activity.runOnUiThread(new LoginScreenRunnable(this));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new NoInternetRunnable(activity));
    }
}
