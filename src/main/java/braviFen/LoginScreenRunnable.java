/*
 * Shows the login fragment in the main layout, stamps the footer with the device's Android ID and
 * the current time, and starts one banner. The activity comes from the AdConfigCallback passed in,
 * and because run changes views it has to run on the UI thread.
 */
package braviFen;

import com.MainActivity;

import android.provider.Settings;
import android.widget.TextView;

import app.ui.LoginFragment;
import com.shared.text.builders.StringFormatter;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LoginScreenRunnable implements Runnable {

    public final AdConfigCallback startup;

    public LoginScreenRunnable(AdConfigCallback startup) {
        super();
        this.startup = startup;
    }

    @Override
    public final void run() {
        AdConfigCallback callback = this.startup;
        callback.activity.setContentView(R.layout.layout_main);
        callback.activity.getSupportFragmentManager()
                .beginTransaction().replace(R.id.fragmentContainer, new LoginFragment(), "loginFragment")
                .commitAllowingStateLoss();
        TextView timestamp = (TextView) callback.activity.findViewById(R.id.txtFooterTimestamp);
        String androidId = Settings.Secure.getString(callback.activity.getContentResolver(), "android_id");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The text reads "<android id> - yyyy-MM-dd HH:mm", with a 24-hour clock and US locale
        // digits.
        timestamp.setText(StringFormatter.concatBuilder(androidId, " - ").append(dateFormat.format(new Date())).toString());
        MainActivity activity = callback.activity;
        // AdMob comes first, then FAN, Appodeal and StartApp; only the first network with a
        // non-null id loads, and none loads if all ids are null.
        if (activity.adConfig.getAdmobId() != null) {
            activity.loadAdmobAd();
        } else if (activity.adConfig.getFanIdBanner() != null) {
            activity.loadFanBanner();
        } else if (activity.adConfig.getAppodealId() != null) {
            activity.loadAppodealBanner();
        } else if (activity.adConfig.getStartappId() != null) {
            activity.loadStartAppBanner();
        }
    }
}
