/*
 * Dialog click listener that, whichever button fires it, passes the fragment's main activity and
 * appRedirectPackage to AppUtils.openPlayStoreApp.
 */
package app.ui;

import android.content.DialogInterface;

import app.common.util.AppUtils;

public final class AppRedirectClickListener implements DialogInterface.OnClickListener {
    public final VideoDetailFragment controller;

    public AppRedirectClickListener(VideoDetailFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStoreApp(this.controller.getMainActivity(), this.controller.appRedirectPackage);
    }
}
