/*
 * Shows the privacy disclosure screen. It inflates the layout and logs an analytics event each
 * time the view is created. It also wires the continue button to PrivacyAcceptListener and builds
 * a disclosure sentence with two clickable links. The first link opens the privacy policy URL with
 * an ACTION_VIEW intent. The second opens a dialog whose HTML body comes from the main activity's
 * messages.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import free.videotube.playtube.videoder.video.downloader.v2.R;

import com.shared.text.builders.StringFormatter;
import androidx.appcompat.app.AlertDialog;

/**
    Privacy disclosure screen with links to the privacy policy and
    to the data collection details.
 */
public class PrivacyFragment extends BaseFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.layout_privacy, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle state) {
        super.onViewCreated(v, state);
        // Runs on every view creation, so a recreated view logs the event again.
        getMainActivity().firebaseAnalytics.logEvent("PRIVACY_SCREEN_SHOWN", null);

        // getView() returns the layout from onCreateView here. The button itself is also handed to
        // the listener.
        Button btn = getView().findViewById(R.id.btnContinue);
        btn.setOnClickListener(new PrivacyAcceptListener(this, btn));

        TextView disclosureTxt = getView().findViewById(R.id.txtDisclosureLinks);
        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        disclosureTxt.setMovementMethod(LinkMovementMethod.getInstance());
        // The trailing space separates the intro from the first link. The span offsets below count
        // it, because they treat the formatted text as intro, privacy anchor, " & " and data
        // collection anchor laid end to end.
        String disclosureText = getString(R.string.privacy_disclosure_text) + " ";
        String privacyAnchor = getString(R.string.privacy_disclosure_privacy_anchor);
        String dataCollectionAnchor =
                getString(R.string.privacy_disclosure_data_collection_anchor);

        SpannableStringBuilder spannable = new SpannableStringBuilder(
                StringFormatter.format(disclosureText, privacyAnchor, " & ",
                        dataCollectionAnchor)
        );

        // With a 20-character padded intro and a 14-character privacy anchor, this span covers
        // indices 20 to 34, end exclusive. The second span then skips the 3 characters of " & "
        // and starts at 37.
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(getString(R.string.privacy_url)));
                        startActivity(i);
                    }
                },
                disclosureText.length(),
                disclosureText.length() + privacyAnchor.length(),
                0
        );

        // The second link opens the data collection details in a dialog
        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        PrivacyFragment owner = PrivacyFragment.this;

                        String title = owner.getString(
                                R.string.privacy_disclosure_data_collection_anchor);

                        String text = owner.getMainActivity().messages.optString(
                                "privacy_disclosure_data_collection");

                        LayoutInflater inflater = LayoutInflater.from(
                                owner.getMainActivity());

                        // Inflated without a parent, since the dialog provides the container.
                        View dialogLayout = inflater.inflate(R.layout.dialog_privacy, null);
                        TextView txt = dialogLayout.findViewById(R.id.dialogDisclosureText);
                        // Html.fromHtml turns the message's markup into styled text.
                        txt.setText(Html.fromHtml(text));

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                owner.getMainActivity());
                        builder.setTitle(title);
                        builder.setView(dialogLayout);
                        // A null listener makes OK only dismiss the dialog.
                        builder.setPositiveButton(R.string.ok, null);
                        builder.create().show();
                    }
                },
                disclosureText.length() + privacyAnchor.length() + 3,
                disclosureText.length() + privacyAnchor.length() + 3 +
                        dataCollectionAnchor.length(),
                0
        );

        disclosureTxt.setText(spannable);
    }
}
