/*
 * Handles the privacy accept button: it shows the progress bar in place of the button, logs an
 * analytics event, stores acceptance in the SETTINGS preferences and starts a background thread
 * running SendLtdInfoTask.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import free.videotube.playtube.videoder.video.downloader.v2.R;

public final class PrivacyAcceptListener implements View.OnClickListener {

    public final PrivacyFragment fragment;
    public final Button button;

    public PrivacyAcceptListener(PrivacyFragment privacyFragment, Button button) {
        this.fragment = privacyFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout, and the hidden button takes no further
        // taps while the work runs.
        this.button.setVisibility(View.INVISIBLE);
        this.fragment.getMainActivity().firebaseAnalytics.logEvent("PRIVACY_ACCEPTED",null);
        SharedPreferences.Editor editor = this.fragment.getMainActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
        editor.putBoolean("PRIVACY_ACCEPTED", true);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so
        // the UI thread does not wait for the file write.
        editor.apply();
        // sendLtdInfo runs on a new thread, not the UI thread.
        new Thread(new SendLtdInfoTask(this.fragment)).start();
    }
}
