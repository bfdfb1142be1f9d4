/*
 * Runnable that calls sendLtdInfo on the fragment's main activity.
 */
package app.ui;

public final class SendLtdInfoTask implements Runnable {
    public final PrivacyFragment fragment;

    public SendLtdInfoTask(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getMainActivity().sendLtdInfo();
    }
}
