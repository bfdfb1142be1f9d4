// Stand-in for the star-rating dialog library (not served): an AlertDialog with a RatingBar,
// the description, the note of the chosen star count, and positive / negative / neutral buttons
// whose answers go to the listener. A button with no text is left out. As in the library, note
// descriptions, when given, set the number of stars.
package videoapp.rating.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import videoapp.rating.dialog.listener.RatingResultListener;

/**
 * Builds its layout anew on each show: the description, a rating bar, and a note line the bar
 * fills on change. With three notes the bar has three stars whatever the star count, a rating of 2
 * shows the second note, and 0 clears it. The positive button hands over the bar's rating with an
 * empty comment, so listener must be set before any button is pressed.
 */
public class StarRatingDialog {

    public RatingResultListener listener;
    public int defaultRating;
    private final Activity activity;
    private final Data data;
    private AlertDialog dialog;

    StarRatingDialog(Activity activity, Data data) {
        this.activity = activity;
        this.data = data;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView description = new TextView(activity);
        description.setText(data.description);
        TextView note = new TextView(activity);
        RatingBar bar = new RatingBar(activity);
        bar.setNumStars(data.notes.isEmpty() ? data.starCount : data.notes.size());
        bar.setStepSize(1f);
        bar.setRating(defaultRating);
        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            int stars = (int) rating;
            note.setText(stars > 0 && stars <= data.notes.size() ? data.notes.get(stars - 1) : "");
        });
        content.addView(description);
        // wrap_content: at full width the bar would draw more stars than it rates
        content.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(note);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content)
                .setCancelable(data.cancelable);
        if (data.positiveButton.textRes != 0) {
            builder.setPositiveButton(data.positiveButton.textRes,
                    (d, w) -> listener.onRatingSelected((int) bar.getRating(), ""));
        }
        if (data.negativeButton.textRes != 0) {
            builder.setNegativeButton(data.negativeButton.textRes, (d, w) -> listener.onRatingNegative());
        }
        if (data.neutralButton.textRes != 0) {
            builder.setNeutralButton(data.neutralButton.textRes, (d, w) -> listener.onRatingNeutral());
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(data.cancelOnTouchOutside);
        dialog.show();
    }

    public static class Data {
        public final ButtonData positiveButton = new ButtonData();
        public final ButtonData negativeButton = new ButtonData();
        public final ButtonData neutralButton = new ButtonData();
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside = true;
        String description = "";
        int starCount = 5;
        List<String> notes = new ArrayList<>();
    }

    public static class ButtonData {
        public int textRes;
        private Object clickListener;

        public void setClickListener(Object clickListener) {
            this.clickListener = clickListener;
        }
    }

    public static class Builder {
        public final Data data = new Data();

        public Builder setStarCount(int count) {
            data.starCount = count;
            return this;
        }

        public Builder setDescription(String description) {
            data.description = description;
            return this;
        }

        public Builder setNoteDescriptions(List<String> notes) {
            data.notes = notes;
            return this;
        }

        public StarRatingDialog create(Activity activity) {
            return new StarRatingDialog(activity, data);
        }
    }
}
