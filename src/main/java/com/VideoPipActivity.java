package com;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The floating player for the video in the "VIDEO_ID" extra: the site's embedded player, which
 * goes on in a picture-in-picture window when the user leaves. It registers itself as the main
 * activity's current activity, which a new watch or download start closes.
 */
public class VideoPipActivity extends Activity {

    public String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("VIDEO_ID");
        WebView player = new WebView(this);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
        setContentView(player);
        MainActivity mainActivity = ((MyApplication) getApplication()).mainActivity;
        if (mainActivity != null) {
            mainActivity.currentActivity = this;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }
}
