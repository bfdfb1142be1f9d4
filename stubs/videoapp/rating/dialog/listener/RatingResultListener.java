// Stand-in for the star-rating dialog library (not served): the answer's receiver.
package videoapp.rating.dialog.listener;

public interface RatingResultListener {
    void onRatingSelected(int rating, String comment);

    void onRatingNeutral();

    void onRatingNegative();
}
