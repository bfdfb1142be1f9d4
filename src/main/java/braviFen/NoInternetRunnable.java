/*
 * Shows an error dialog with a fixed no-internet message; as a Runnable it can be posted to run on
 * the UI thread.
 */
package braviFen;

import com.MainActivity;

import androidx.appcompat.app.AlertDialog;

import free.videotube.playtube.videoder.video.downloader.v2.R;

public final class NoInternetRunnable implements Runnable {

    public final MainActivity activity;

    public NoInternetRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Any exception from building or showing the dialog ends the run silently.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.error);
            builder.setMessage("No internet connection please try again later.");
            builder.show();
        } catch (Exception e) {
            // failures to show the dialog are ignored
        }
    }
}
