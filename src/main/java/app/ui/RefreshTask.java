package app.ui;

/**
 * Runnable that calls sendLtdInfo on the fragment's activity each time it runs.
 */
public final class RefreshTask implements Runnable {
    public final PrivacyFragment fragment;

    public RefreshTask(PrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.getMainActivity().sendLtdInfo();
    }
}
