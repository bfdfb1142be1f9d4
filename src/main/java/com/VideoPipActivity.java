package com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The floating player for the video in the "VIDEO_ID" extra. It registers itself as the main
 * activity's current activity, which a new watch or download start closes.
 */
public class VideoPipActivity extends Activity {

    public String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("VIDEO_ID");
        TextView player = new TextView(this);
        player.setGravity(Gravity.CENTER);
        player.setText("https://www.youtube.com/embed/" + videoId);
        setContentView(player);
        MainActivity mainActivity = ((MyApplication) getApplication()).mainActivity;
        if (mainActivity != null) {
            mainActivity.activity = this;
        }
    }
}
