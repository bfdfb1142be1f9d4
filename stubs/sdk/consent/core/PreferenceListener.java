// Stand-in for the explorestack consent library's preference watcher (not served): it records the last changed key.
package sdk.consent.core;

import android.content.SharedPreferences;

public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ConsentStateHolder holder;
    public final ConsentStateHolder.Listener listener;
    public String lastChangedKey;

    public PreferenceListener(ConsentStateHolder holder, ConsentStateHolder.Listener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        lastChangedKey = key;
    }
}
