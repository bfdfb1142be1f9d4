/*
 * Takes a query from a text field and opens SearchFragment with it. The button, the keyboard's
 * search action and the Enter key all lead to performSearch. That method hides the keyboard,
 * checks the trimmed text and logs an analytics event carrying it. It then swaps the fragment
 * container to a new SearchFragment whose arguments hold the query in a SearchData under "DATA".
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.config.SearchData;

import free.videotube.playtube.videoder.video.downloader.v2.R;

public class LoginFragment extends BaseFragment {
    public EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_login, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Hides the up arrow that SearchFragment turns on, so it is reset when this view is
        // created again after going back.
        getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((Button) getView().findViewById(R.id.btnOne)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFragment.performSearch(LoginFragment.this);
            }
        });
        this.searchInput = (EditText) getView().findViewById(R.id.search_input);
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action, or a hardware Enter seen on its key-down, starts a
                // search; key-up and all other actions return false and get the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                LoginFragment.performSearch(LoginFragment.this);
                return true;
            }
        });
    }

    public static void performSearch(LoginFragment fragment) {
        ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        String query = fragment.searchInput.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces, like "  ", counts as empty and
        // shows the error dialog instead of searching.
        if ("".equals(query)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.error);
            builder.setMessage(fragment.getString(R.string.error_empty));
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("search", query);
        fragment.getMainActivity().firebaseAnalytics.logEvent("LOGIN_SEARCH_SENT", extras);
        SearchData searchData = new SearchData();
        searchData.setSearch(query);
        Bundle arguments = new Bundle();
        arguments.putSerializable("DATA", searchData);
        Fragment searchFragment = new SearchFragment();
        searchFragment.setArguments(arguments);
        // Replaces this screen, and the back-stack entry lets Back return to it;
        // commitAllowingStateLoss lets the commit run even after the activity saved its state, in
        // which case the change may not survive a restore.
        fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, searchFragment, "searchFragment").addToBackStack(null).commitAllowingStateLoss();
    }
}
