/*
 * Shows one video's detail screen (thumbnail, title, description) and leads the user through ad
 * and dialog steps to stream the video, download it, or save its thumbnail. onViewCreated reads
 * the VideoItem, preloads interstitials, checks the video against the activity's removal list and
 * copies remote-config flags into fields. Click listeners and delayed Handler tasks then call back
 * into the public methods, so the fields carry the shared state: the chosen source, the pending
 * download id and the open dialogs. Each ad step tries AdMob, then FAN, then Appodeal, then
 * StartApp, and falls back to a dialog when none is ready.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MainActivity;
import com.MyApplication;
import com.VideoPipActivity;
import com.appodeal.ads.Appodeal;
import com.facebook.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import extractor.task.core.VideoDownloadHelper;
import media.stream.model.StreamItem;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

import app.helpers.RemoteConfigHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.config.AdConfig;
import app.config.VideoItem;
import videoapp.rating.dialog.StarRatingDialog;
import videoapp.rating.dialog.listener.RatingResultListener;
import app.common.util.AppUtils;

/**
 * Implements RatingResultListener so the StarRatingDialog built in showRatingDialog reports back
 * through onRatingSelected, onRatingNeutral and onRatingNegative.
 */
public class VideoDetailFragment extends BaseFragment implements RatingResultListener {
    /**
     * Used as the rating dialog's defaultRating, so the dialog opens with no star selected.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Reset to false each time the wait dialog opens, and set to true by downloadReceiver when the
     * matching download finishes.
     */
    public boolean downloadComplete = false;
    /**
     * When true, downloadReceiver skips the "finished" dialog once and then resets this flag.
     */
    public boolean suppressDownloadDialog = false;
    public boolean incentiveEnabled = false;
    /**
     * Recomputed in showLastStepDialog from the ad network that is ready, then ORed into
     * incentiveEnabled.
     */
    public boolean safeToForceCtr = false;
    /**
     * From "ctLower" (default 1); when true, onStartClicked tries the end interstitials before
     * opening the wait dialog.
     */
    public boolean lowerCtEnabled = false;
    public boolean forceCrossPromotion = false;
    public boolean fiveStarRating = false;
    public boolean promoEnabled = false;
    public boolean rateIncentive = false;
    public boolean floatingPlayer = false;
    /**
     * Set in onViewCreated when the video's id or channel URL is on the activity's list; with
     * ytDownload on, it disables the download button.
     */
    public boolean dmcaRemoved = false;
    public boolean adDismissed = false;
    /**
     * Set in downloadThumbnail before downloadReceiver is registered, so the receiver's unboxing
     * comparison has a value whenever it runs.
     */
    public Long downloadId;
    public DownloadManager downloadManager;
    public Button actionButton;
    /**
     * From "processWait" (default 2000 ms): how long the wait dialog stays before
     * DownloadResultRunnable runs.
     */
    public Long processWaitMillis;
    public String musicDownloaderPackage;
    public String crossPromoPackage;
    public String appRedirectPackage;
    public boolean appodealShown = false;
    public boolean interstitialClicked = false;
    public String promoKey;
    /**
     * Set when checkSplitApp sends the user to the store, so onResume can repeat the check when
     * the user comes back.
     */
    public boolean pendingSplitAppCheck = false;
    public VideoItem videoItem;
    /**
     * The action the user chose; handleSourceAction, showFinishedDialog and showLastStepDialog
     * branch on it, and a null value falls through every branch.
     */
    public VideoSourceType source;

    /**
     * This first set of ads (86–89) is used by showInterstitial and showLastStepDialog; the "End"
     * set (90–93) is used only by onStartClicked.
     */
    public InterstitialAd fanInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public StartAppAd startAppInterstitial;
    public AdDisplayListener startAppListener;
    public InterstitialAd fanEndInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobEndInterstitial;
    public StartAppAd startAppEndAd;
    public AdDisplayListener startAppEndListener;
    /**
     * The wait dialog from showDownloadWaitDialog; downloadReceiver dismisses it.
     */
    public AlertDialog progressDialog;
    public AlertDialog warningDialog;
    /**
     * Holds the stream chooser that ProgressHolder shows once extraction completes.
     */
    public AlertDialog thumbDialog;

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with a Serializable VideoItem under "DATA"; every later
        // method reads videoItem without a null check.
        videoItem = (VideoItem) getArguments().getSerializable("DATA");
        return inflater.inflate(R.layout.layout_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        downloadManager = (DownloadManager) getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        ActionBar actionBar = getMainActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // fit() sizes the image to the ImageView's measured bounds and centerCrop() fills them,
        // trimming the overflow.
        RequestCreator imageRequest = Picasso.get().load(videoItem.getThumbnail());
        imageRequest.fit();
        imageRequest.centerCrop();
        imageRequest.into(imageView, null);
        imageView.setOnClickListener(new ActionClickListener(this));

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtDesc);
        txtTitle.setText(videoItem.getTitle());
        txtDesc.setText(videoItem.getDescription());

        // AdMob is set up only when an AdMob id is configured. The two ad objects share one unit
        // id but load separately, so the start step and the end step each have their own ad to
        // show.
        if (getMainActivity().adConfig.getAdmobId() != null) {
            admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getMainActivity());
            admobInterstitial.setAdUnitId(getMainActivity().adConfig.getAdmobIdInterstitial());
            admobInterstitial.loadAd(AppUtils.createAdRequest(getMainActivity()));
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this));

            admobEndInterstitial = new com.google.android.gms.ads.InterstitialAd(getMainActivity());
            admobEndInterstitial.setAdUnitId(getMainActivity().adConfig.getAdmobIdInterstitial());
            admobEndInterstitial.loadAd(AppUtils.createAdRequest(getMainActivity()));
            admobEndInterstitial.setAdListener(new AdmobEndInterstitialListener(this));
        }
        // FAN also gets two separately loaded ads, each with its own listener passed through the
        // load config.
        if (getMainActivity().adConfig.isFanEnabled()) {
            fanInterstitial = new InterstitialAd(getMainActivity(), getMainActivity().adConfig.getFanIdInterstitial());
            FanInterstitialListener fanListener = new FanInterstitialListener(this);
            fanInterstitial.loadAd(fanInterstitial.buildLoadAdConfig().withAdListener(fanListener).build());

            fanEndInterstitial = new InterstitialAd(getMainActivity(), getMainActivity().adConfig.getFanIdInterstitial());
            FanEndInterstitialListener fanEndListener = new FanEndInterstitialListener(this);
            fanEndInterstitial.loadAd(fanEndInterstitial.buildLoadAdConfig().withAdListener(fanEndListener).build());
        }
        // Appodeal keeps one global interstitial, so only callbacks are registered here; both ad
        // steps check Appodeal.isLoaded instead of holding an object.
        if (getMainActivity().adConfig.getAppodealId() != null) {
            Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks(this));
        }
        // StartApp ads load now, but their listeners are only stored; they are passed to showAd
        // when an ad is displayed.
        if (getMainActivity().adConfig.getStartappId() != null) {
            startAppInterstitial = new StartAppAd(requireContext());
            startAppInterstitial.loadAd();
            startAppListener = new StartAppAdListener(this);

            startAppEndAd = new StartAppAd(requireContext());
            startAppEndAd.loadAd();
            startAppEndListener = new StartAppEndAdListener(this);
        }

        // Check whether the video is on the removed list
        JSONArray jsonArray = getMainActivity().dmcaList;
        // A null list skips the check. Otherwise each entry is compared with both the channel URL
        // and the video id, and the loop stops at the first match.
        if(jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String dmcaRemoved = jsonArray.getString(i);
                    if (dmcaRemoved.equals(videoItem.getChannelURL()) || videoItem.getId().equals(dmcaRemoved)) {
                        this.dmcaRemoved = true;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the array marks the video as removed, so a malformed
                // list blocks the download button instead of allowing it.
                this.dmcaRemoved = true;
            }
        }

        // JSON CONFIG
        incentiveEnabled = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "incEnabled", 0L) == 1;
        // Each flag is on only when its value equals exactly 1. For example, a missing "ctLower"
        // uses the default 1 and turns on, while a missing "incEnabled" uses 0 and stays off.
        lowerCtEnabled = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "ctLower", 1L) == 1;
        crossPromoPackage = RemoteConfigHelper.getString(getMainActivity().remoteConfig, "crossPromotion", null);
        // The configured value goes through AppUtils.firstUninstalledPackage with the package
        // manager; showLastStepDialog treats a null result as "no cross promotion".
        crossPromoPackage = AppUtils.firstUninstalledPackage(crossPromoPackage, getMainActivity().getPackageManager());
        forceCrossPromotion = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "forceCross", 1L) == 1;
        fiveStarRating = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "forceRT", 0L) == 1;
        appRedirectPackage = RemoteConfigHelper.getString(getMainActivity().remoteConfig, "appRedirect", null);
        rateIncentive = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "rateInc", 0L) == 1;
        // The Long is unboxed later as the postDelayed delay in showDownloadWaitDialog.
        processWaitMillis = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "processWait", 2000L);
        promoEnabled = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "promoEnabled", 0L) == 1;
        // The default "" makes pickWeightedKey's input empty; onRatingSelected treats an empty
        // picked code as "no code".
        promoKey = RemoteConfigHelper.getString(getMainActivity().remoteConfig, "promoKey", "");
        floatingPlayer = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "floatingPlayer", 0L) == 1;
        // Kept local because it only decides how the second button is wired below.
        boolean ytEnabled = RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "ytDownload", 0L) == 1;
        musicDownloaderPackage = RemoteConfigHelper.getString(getMainActivity().remoteConfig, "musicDownloader", null);

        // Disable optional features when the activity flag is set
        if (getMainActivity().smEnabled) {
            // These overrides run after every remote read, so smEnabled wins over remote config.
            // lowerCtEnabled, forceCrossPromotion and crossPromoPackage are left as read.
            incentiveEnabled = false;
            fiveStarRating = false;
            rateIncentive = false;
            promoEnabled = false;
            floatingPlayer = false;
            appRedirectPackage = null;
            musicDownloaderPackage = null;
            ytEnabled = false;
        }

        // Layout Buttons
        view.findViewById(R.id.btnOne).setOnClickListener(new ButtonOneClickListener(this));
        // Without ytDownload the second button keeps its layout text and opens the thumbnail flow.
        // With it, the button becomes a download button, disabled when the video is on the removal
        // list.
        actionButton = (Button) view.findViewById(R.id.btnTwo);
        if (!ytEnabled) {
            actionButton.setOnClickListener(new ThumbClickListener(this));
        } else {
            actionButton.setText(getMainActivity().messages.optString("btn_download"));
            if (dmcaRemoved) {
                actionButton.setEnabled(false);
                view.findViewById(R.id.txtDmcaRemoved).setVisibility(View.VISIBLE);
            } else {
                actionButton.setOnClickListener(new DownloadClickListener(this));

                // The report button appears only when downloading is on and the video is not
                // already flagged.
                Button btnReportDmca = (Button) view.findViewById(R.id.btnReportDmca);
                btnReportDmca.setVisibility(View.VISIBLE);
                btnReportDmca.setOnClickListener(new ReportDmcaClickListener(this));
            }
        }
        // The third button appears only when a music downloader package is configured and
        // smEnabled has not cleared it.
        if (musicDownloaderPackage != null) {
            Button btnThree = (Button) view.findViewById(R.id.btnThree);
            btnThree.setVisibility(View.VISIBLE);
            btnThree.setOnClickListener(new MusicDownloaderClickListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 comes from the THUMB branch of handleSourceAction and code 1 from the DOWNLOAD
        // branch. The action runs only when every requested permission was granted; a denial does
        // nothing.
        switch (requestCode) {
            case 0:
                if ((PermissionUtils.verifyPermissions(grantResults))) {
                    downloadThumbnail();
                }
                break;
            case 1:
                if ((PermissionUtils.verifyPermissions(grantResults))) {
                    downloadVideoFile();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the call, so it ends false even when checkSplitApp(false) sets
        // it again for a still-missing app; the check repeats only on the next return after a
        // fresh store visit.
        if (pendingSplitAppCheck) {
            checkSplitApp(false);
            pendingSplitAppCheck = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered only by downloadThumbnail, and unregistering a receiver that
        // was never registered throws IllegalArgumentException, which this catch absorbs.
        try {
            getMainActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * If the cross-promoted package is already installed, the flow goes straight to the finished
     * dialog. Otherwise its store page is opened and the last-step dialog follows 1.5 s later.
     */
    public final void handleCrossPromotion() {
        if (AppUtils.isPackageInstalled(crossPromoPackage, getMainActivity().getPackageManager())) {
            showFinishedDialog();
        } else {
            AppUtils.openPlayStoreApp(getMainActivity(), crossPromoPackage);
            // Skips the delayed task when the fragment is no longer attached, because the task
            // builds dialogs from the activity.
            if (getActivity() != null) {
                // The dialog waits 1.5 seconds on the main thread's queue, so the screen stays live.
                new Handler().postDelayed(new LastStepDialogTask(this), 1500L);
            }
        }
    }

    /**
     * Receives every ACTION_DOWNLOAD_COMPLETE broadcast on the device and reacts only to the
     * download this fragment enqueued.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is then compared with the enqueued id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // downloadId is a Long, so this compares by unboxing it to a long, not by reference.
            if (downloadId == id) {
                downloadComplete = true;
                // Closes the wait dialog from showDownloadWaitDialog before the finished dialog
                // opens.
                progressDialog.dismiss();

                if (!suppressDownloadDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.progress_finished_title);
                    builder.setMessage(R.string.progress_finished_text);
                    builder.setPositiveButton(R.string.btn_open, new OpenDownloadsListener(VideoDetailFragment.this));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.create().show();
                } else {
                    suppressDownloadDialog = false;
                }
            }
        }
    };

    // ----------------------------------------------------------------------------------------

    public void downloadVideoFile() {
        // showResult must be true, or onExtractionComplete returns without showing the stream
        // chooser.
        final VideoDownloadHelper helper = new ProgressHolder(this);

        helper.showResult = true;
        helper.execute(videoItem.getUrl());
    }

    /**
     * Builds a file name from the title. For example, "My Video: Part 1/2" is cut to at most 30
     * characters, then every character other than a letter, digit, dot or hyphen becomes "_",
     * giving "My_Video__Part_1_2" with no extension added.
     */
    public void downloadThumbnail() {
        String localFileName = videoItem.getTitle();
        if (localFileName.length() > 30) localFileName = localFileName.substring(0, 30);
        localFileName = localFileName.replaceAll("[^a-zA-Z0-9\\.\\-]", "_");
        DownloadManager downloadManager = (DownloadManager) getMainActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(videoItem.getThumbnail());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the public Downloads directory, and the system notification stays visible
        // after completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, localFileName);
        request.setTitle(videoItem.getTitle());
        // The id is stored before the receiver is registered, so a completion broadcast can always
        // be matched against it.
        downloadId = downloadManager.enqueue(request);
        getMainActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    // ----------------------------------------------------------------------------------------

    public final void onStartClicked() {
        // Logs "CLICK_START" and finishes the activity that MyApplication's mainActivity holds as
        // currentActivity, if there is one.
        getMainActivity().firebaseAnalytics.logEvent("CLICK_START", null);
        MyApplication myApplication = (MyApplication) getMainActivity().getApplication();
        MainActivity mainActivity = myApplication.mainActivity;
        if (mainActivity != null && mainActivity.currentActivity != null) {
            mainActivity.currentActivity.finish();
        }

        // With lowerCtEnabled, the end interstitials are tried in order, and AdMob is skipped
        // while isAdmobLockedDown is true. If one is shown, the wait dialog is not opened here. If
        // none is ready, or the activity or config is missing, the wait dialog opens at once.
        if (lowerCtEnabled) {
            boolean shown = false;
            if (getMainActivity() != null && getMainActivity().adConfig != null) {
                if (getMainActivity().adConfig.getAdmobId() != null && !getMainActivity().adConfig.isAdmobLockedDown()) {
                    if (admobEndInterstitial != null && admobEndInterstitial.isLoaded()) {
                        admobEndInterstitial.show();
                        shown = true;
                    }
                }
                if (!shown) {
                    if (getMainActivity().adConfig.isFanEnabled()) {
                        if (fanEndInterstitial != null && fanEndInterstitial.isAdLoaded()) {
                            fanEndInterstitial.show();
                            shown = true;
                        }
                    }
                }
                if (!shown) {
                    if (getMainActivity().adConfig.getAppodealId() != null) {
                        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                            Appodeal.show(getMainActivity(), Appodeal.INTERSTITIAL);
                            shown = true;
                        }
                    }
                }
                if (!shown) {
                    if (getMainActivity().adConfig.getStartappId() != null) {
                        if (startAppEndAd != null && startAppEndAd.isReady()) {
                            startAppEndAd.showAd(startAppEndListener);
                            shown = true;
                        }
                    }
                }
            }
            if (!shown) {
                showDownloadWaitDialog();
            }
        } else {
            showDownloadWaitDialog();
        }
    }

    @Override
    public void onRatingSelected(int rating, String additionalComment) {
        // Logs, for example, "RATING_ANSWER_4" and stores RATED in "SETTINGS", so showRatingDialog
        // skips the rating dialog from then on. apply() writes asynchronously.
        getMainActivity().firebaseAnalytics.logEvent("RATING_ANSWER_" + rating, null);
        SharedPreferences preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("RATED", true);
        editor.apply();

        // The threshold "minRating" defaults to 4. A rating of 3 gets the thank-you dialog, which
        // continues through SourceActionClickListener; a 4 or 5 goes on to the store or promo
        // path.
        if (rating < RemoteConfigHelper.getLong(getMainActivity().remoteConfig, "minRating", 4L)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.rating_dialog_rated);
            builder.setMessage(R.string.rating_dialog_rated_text);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new SourceActionClickListener(this));
            builder.show();
        } else if (!promoEnabled) {
            AppUtils.openPlayStoreListing(getActivity());
            handleSourceAction();
        } else {
            // An empty picked code selects the plain promo text and an OK button; a non-empty one
            // selects the keyword text and a copy-and-continue button that carries the code.
            String promoCode = AppUtils.pickWeightedKey(promoKey);
            String promoText = getMainActivity().messages.optString("rating_dialog_promo_text");
            if (!"".equals(promoCode)) {
                promoText = getMainActivity().messages.optString("rating_dialog_promo_text_keyword");
            }
            SpannableString spanned = new SpannableString(promoText);
            try {
                // Bolds from the last "(" through the last ")". If the text has no parentheses,
                // the start is -1, setSpan throws, and the catch leaves the text unstyled.
                spanned.setSpan(new StyleSpan(Typeface.BOLD), promoText.lastIndexOf("("), promoText.lastIndexOf(")") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                //do nothing
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.rating_dialog_promo_title);
            builder.setMessage(spanned);
            builder.setCancelable(false);
            if (!"".equals(promoCode)) {
                builder.setPositiveButton(R.string.btn_copy_continue, new CopyToClipboardListener(VideoDetailFragment.this, promoCode));
            } else {
                builder.setPositiveButton(R.string.ok, new OpenListingClickListener(VideoDetailFragment.this));
            }
            builder.show();
        }
    }

    @Override
    public void onRatingNeutral() {
        // Neutral and negative answers skip every follow-up dialog and continue with the chosen
        // action. Unlike onRatingSelected, they do not store RATED.
        handleSourceAction();
        getMainActivity().firebaseAnalytics.logEvent("RATING_ANSWER_NEUTRAL", null);
    }

    @Override
    public void onRatingNegative() {
        handleSourceAction();
        getMainActivity().firebaseAnalytics.logEvent("RATING_ANSWER_NEGATIVE", null);
    }

    /**
     * Dispatches on source. STREAM opens the video. DOWNLOAD skips the storage check when splitApp
     * is set, and otherwise requests permission with code 1. THUMB requests with code 0. The grant
     * then resumes in onRequestPermissionsResult.
     */
    public final void handleSourceAction() {
        if (source == VideoSourceType.STREAM) {
            openVideo(videoItem);
        } else if (source == VideoSourceType.DOWNLOAD) {
            if (getMainActivity().splitApp != null) {
                downloadVideoFile();
            } else if ((PermissionUtils.hasSelfPermissions(requireActivity(),  Permissions.WRITE_STORAGE_PERMISSIONS_ALT))) {
                downloadVideoFile();
            } else {
                requestPermissions(Permissions.WRITE_STORAGE_PERMISSIONS_ALT, 1);
            }
        } else if (source == VideoSourceType.THUMB) {
            if ((PermissionUtils.hasSelfPermissions(requireActivity(), Permissions.WRITE_STORAGE_PERMISSIONS))) {
                downloadThumbnail();
            } else {
                requestPermissions(Permissions.WRITE_STORAGE_PERMISSIONS, 0);
            }
        }
    }

    /**
     * The app redirect takes precedence over rating. A stored RATED skips straight to the chosen
     * action. Any exception is swallowed, and then nothing is shown.
     */
    public final void showRatingDialog() {
        try {
            if (appRedirectPackage != null) {
                showAppRedirectDialog();
            } else {
                SharedPreferences preferences = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                if (preferences.getBoolean("RATED", false)) {
                    handleSourceAction();
                } else {
                    String dialogText = getString(R.string.rating_dialog_text);
                    if (rateIncentive) {
                        dialogText += "\n\n" + getMainActivity().messages.optString("rating_dialog_text_incentivation");
                    }
                    final StarRatingDialog.Builder builder = new StarRatingDialog.Builder();
                    // The five-star mode has no negative button. The three-star mode adds one,
                    // which leads to onRatingNegative. Five note texts are passed in either case.
                    if (fiveStarRating) {
                        builder.setStarCount(5);
                    } else {
                        builder.setStarCount(3);
                        builder.data.negativeButton.textRes = R.string.rating_dialog_negative_btn;
                        builder.data.negativeButton.setClickListener(null);
                    }
                    builder.data.neutralButton.textRes = R.string.rating_dialog;
                    builder.data.neutralButton.setClickListener(null);
                    builder.setDescription(dialogText);
                    builder.data.positiveButton.textRes = R.string.rating_dialog_positive_btn;
                    builder.data.positiveButton.setClickListener(null);
                    builder.data.cancelable = false;
                    builder.data.cancelOnTouchOutside = false;
                    builder.setNoteDescriptions(Arrays.asList(
                            getString(R.string.rating_dialog_1_star),
                            getString(R.string.rating_dialog_2_star),
                            getString(R.string.rating_dialog_3_star),
                            getString(R.string.rating_dialog_4_star),
                            getString(R.string.rating_dialog_5_star)
                    ));
                    final StarRatingDialog ratingDialog = builder.create(getActivity());
                    // Setting the listener routes the answers back to this fragment's
                    // RatingResultListener methods.
                    ratingDialog.listener = VideoDetailFragment.this;
                    ratingDialog.defaultRating = INITIAL_STATE;
                    ratingDialog.show();
                }
            }
        } catch (final Exception ignored) {

        }
    }

    /**
     * The message follows source: THUMB and STREAM have their own texts, and DOWNLOAD or null use
     * the generic one. OK continues through StreamOrDownloadClickListener. Exceptions while
     * building are swallowed.
     */
    public final void showFinishedDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getMainActivity().messages.optString("process_finished_dialog_title"));
            if (source == VideoSourceType.THUMB) {
                builder.setMessage(R.string.process_finished_dialog_text_thumb);
            } else if (source == VideoSourceType.STREAM) {
                builder.setMessage(getMainActivity().messages.optString("process_streaming_finished_dialog_text"));
            } else {
                builder.setMessage(getMainActivity().messages.optString("process_finished_dialog_text"));
            }
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new StreamOrDownloadClickListener(VideoDetailFragment.this));
            builder.show();
        } catch (final Exception ignored) {

        }
    }

    /**
     * If splitApp is installed, an open warning dialog is closed and the finished dialog shown.
     * Otherwise the store is opened only when fromEnding is false. The split-app dialog is then
     * posted with a delay of 0 when fromEnding is true and 1500 ms when it is false.
     */
    public final void checkSplitApp(boolean fromEnding) {
        if (AppUtils.isPackageInstalled(getMainActivity().splitApp, getMainActivity().getPackageManager())) {
            if (warningDialog != null && warningDialog.isShowing()) {
                warningDialog.dismiss();
            }
            showFinishedDialog();
        } else {
            if (!fromEnding) {
                AppUtils.openPlayStoreApp(getMainActivity(), getMainActivity().splitApp);
                pendingSplitAppCheck = true;
            }
            if (getActivity() != null) {
                new Handler().postDelayed(new SplitAppDialogTask(VideoDetailFragment.this, fromEnding), fromEnding ? 0 : 1500);
            }
        }
    }

    /**
     * Clears downloadComplete and shows a non-cancelable wait dialog. DownloadResultRunnable runs
     * after processWaitMillis, 2000 ms by default.
     */
    public final void showDownloadWaitDialog() {
        downloadComplete = false;
        AlertDialog.Builder builder = AppUtils.createDialogBuilder(getMainActivity());
        builder.setTitle(R.string.dialog_wait_title);
        builder.setMessage(getMainActivity().messages.optString("progress_download_1"));
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.show();

        new Handler().postDelayed(new DownloadResultRunnable(VideoDetailFragment.this), processWaitMillis);
    }

    /**
     * Does nothing without a redirect package. The dialog cannot be dismissed except through its
     * OK button.
     */
    public final void showAppRedirectDialog() {
        if (appRedirectPackage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getMainActivity().messages.optString("redirect_app_title"));
            builder.setMessage(getMainActivity().messages.optString("redirect_app_txt"));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new AppRedirectClickListener(this));
            builder.create().show();
        }
    }

    /**
     * Uses the first ad set in the same network order as onStartClicked. appodealShown is set only
     * on this path. If nothing is shown, including when the activity or config is missing, the
     * finished dialog appears instead.
     */
    public final void showInterstitial() {
        boolean shown = false;
        if (getMainActivity() != null && getMainActivity().adConfig != null) {
            if (getMainActivity().adConfig.getAdmobId() != null && !getMainActivity().adConfig.isAdmobLockedDown()) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    shown = true;
                }
            }
            if (!shown) {
                if (getMainActivity().adConfig.isFanEnabled()) {
                    if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                        fanInterstitial.show();
                        shown = true;
                    }
                }
            }
            if (!shown) {
                if (getMainActivity().adConfig.getAppodealId() != null) {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        appodealShown = true;
                        Appodeal.show(getMainActivity(), Appodeal.INTERSTITIAL);
                        shown = true;
                    }
                }
            }
            if (!shown) {
                if (getMainActivity().adConfig.getStartappId() != null) {
                    if (startAppInterstitial != null && startAppInterstitial.isReady()) {
                        startAppInterstitial.showAd(startAppListener);
                        shown = true;
                    }
                }
            }
        }
        if (!shown) {
            showFinishedDialog();
        }
    }

    /**
     * Cancel just closes the dialog; only the agree button continues, through DmcaReportListener.
     */
    public final void showDmcaReportDialog() {
        View dcmaReportHeaderView = LayoutInflater.from(getMainActivity()).inflate(R.layout.dialog_dmca_report_step1, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getMainActivity());
        dialogBuilder.setTitle(R.string.dmca_report_dialog_title);
        dialogBuilder.setView(dcmaReportHeaderView);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.dmca_report_dialog_agree_btn, new DmcaReportListener(this));
        dialogBuilder.create().show();
    }

    /**
     * With floatingPlayer on, VideoPipActivity starts with the id under "VIDEO_ID" and request
     * code 1000. Otherwise the URL goes to any app that handles ACTION_VIEW. Failures such as
     * having no handler are swallowed.
     */
    public final void openVideo(VideoItem videoItem) {
        try {
            if (floatingPlayer) {
                Intent intent = new Intent(getActivity(), VideoPipActivity.class);
                intent.putExtra("VIDEO_ID", videoItem.getId());
                startActivityForResult(intent, 1000);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(videoItem.getUrl()));
                startActivity(i);
            }
        } catch (Exception e) {

        }
    }

    /**
     * First finds which network has a ready interstitial without showing it; adType stays null
     * when none is ready.
     */
    public final void showLastStepDialog(boolean fromEnding) {
        String adType = null;
        AdConfig adConfig = getMainActivity().adConfig;
        // Pick the first ad network whose interstitial is ready
        if (getMainActivity() != null && getMainActivity().adConfig != null) {
            if (getMainActivity().adConfig.getAdmobId() != null && !getMainActivity().adConfig.isAdmobLockedDown()) {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    adType = "admob";
                }
            }
            if (adType == null) {
                if (getMainActivity().adConfig.isFanEnabled()) {
                    if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                        adType = "fan";
                    }
                }
            }
            if (adType == null) {
                if (getMainActivity().adConfig.getAppodealId() != null) {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        adType = "appodeal";
                    }
                }
            }
            if (adType == null) {
                if (getMainActivity().adConfig.getStartappId() != null) {
                    if (startAppInterstitial != null && startAppInterstitial.isReady()) {
                        adType = "startapp";
                    }
                }
            }
        }
        // The OR makes incentiveEnabled stay true after the first call that sets it, even if a
        // later call finds a different ad type.
        safeToForceCtr = adConfig.isSafeToForceCTR(adType);
        incentiveEnabled = incentiveEnabled || safeToForceCtr;
        // With no incentive and no cross-promotion package, the "safe" dialog leads to
        // showInterstitial. Otherwise the last-step dialog leads to AcceptClickListener, and it
        // offers Cancel only when fromEnding is true.
        if (!incentiveEnabled && crossPromoPackage == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getMainActivity().messages.optString("process_laststep_dialog_title"));
            builder.setMessage(R.string.process_laststep_dialog_text_safe);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new ShowInterstitialClickListener(VideoDetailFragment.this));
            builder.create().show();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getMainActivity().messages.optString("process_laststep_dialog_title"));
            if (source == VideoSourceType.STREAM) {
                builder.setMessage(getMainActivity().messages.optString("process_streaming_laststep_dialog_text"));
            } else {
                builder.setMessage(getMainActivity().messages.optString("process_laststep_dialog_text"));
            }
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new AcceptClickListener(VideoDetailFragment.this));
            if (fromEnding) {
                builder.setNegativeButton(R.string.cancel, NoOpClickListener.INSTANCE);
            }
            builder.create().show();
        }
    }

    /**
     * Extracts the video's streams and offers them in a chooser (thumbDialog): a row starts its
     * download, Cancel closes the wait dialog.
     */
    public static final class ProgressHolder extends VideoDownloadHelper {
        /**
         * The helper is built with the main activity; the fragment reference is kept for the
         * dialogs and the video title.
         */
        public final VideoDetailFragment fragment;

        public ProgressHolder(VideoDetailFragment fragment) {
            super(fragment.getMainActivity());
            this.fragment = fragment;
        }

        @Override
        protected void onExtractionComplete(List<StreamItem> streams) {
            // Returns silently when the result is not wanted or the fragment has detached, since
            // the rows and dialog need the activity.
            if (!showResult || fragment.getActivity() == null) {
                return;
            }
            LinearLayout rows = new LinearLayout(fragment.getActivity());
            rows.setOrientation(LinearLayout.VERTICAL);
            for (StreamItem item : streams) {
                Button row = new Button(fragment.getActivity());
                // Each row shows quality and suffix; for example, quality "720p" and suffix "mp4"
                // give "720p (mp4)". Each row gets its own StreamItemClickListener with that item.
                row.setText(item.format.quality + " (" + item.format.suffix + ")");
                row.setOnClickListener(new StreamItemClickListener(this, item));
                rows.addView(row);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(fragment.videoItem.getTitle());
            builder.setView(rows);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            // show() returns the created dialog, and it is kept in fragment.thumbDialog.
            fragment.thumbDialog = builder.show();
        }
    }

    /**
     * The three actions that source can hold; handleSourceAction and the dialog texts branch on
     * them.
     */
    public enum VideoSourceType {
        THUMB,
        DOWNLOAD,
        STREAM;

        VideoSourceType() {
        }
    }
}
