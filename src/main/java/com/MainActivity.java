/*
 * Sets up the main screen: a custom action bar, FLAG_SECURE on the window, a messaging topic
 * subscription, a dialog or store page for notification extras in the launching intent, and a
 * remote config fetch whose result goes to ConfigFetchListener. The public fields hold config and
 * ad state. The listeners created here are given this activity. Banner loading is a fallback
 * chain: a failed AdMob or FAN banner leads to Appodeal, and a failed Appodeal banner leads to
 * StartApp. Clicking an AdMob banner locks AdMob and loads the FAN banner instead. The menu opens
 * the privacy link, the store listing or the DMCA dialog.
 */
package com;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import free.videotube.playtube.videoder.video.downloader.v2.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import braviFen.ConfigFetchListener;
import braviFen.AppConfigListener;
import braviFen.NativeAdListener;
import braviFen.NativeAdLoadedListener;
import braviFen.DmcaContactClickListener;
import braviFen.UrlClickListener;
import app.config.AdConfig;
import app.helpers.RemoteConfigHelper;
import app.helpers.ResultContinuation;
import app.common.util.AppUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public Activity currentActivity;

    /**
     * Apart from their initial values these flags are not assigned in this class; of them, only
     * ltdMode is read here, by sendLtdInfo.
     */
    public String keywordSuffix;
    public boolean smEnabled = true;
    public boolean analyticsEnabled = true;
    public boolean debugMode = false;
    public boolean parseOnServer = false;
    public String splitApp;
    public boolean ltdMode = false;
    public boolean maintenanceMode;
    public boolean privacyEnabled;
    public boolean splitAppCloseOnFinish;
    public FirebaseRemoteConfig remoteConfig;
    public JSONArray dmcaList;

    /**
     * The banner loaders check its ids for null before loading, and lockAdmob sets its locked
     * flag.
     */
    public AdConfig adConfig =
            new AdConfig();

    public boolean flag;
    /**
     * Both objects start empty rather than null, so readers can query them before any config
     * arrives.
     */
    public JSONObject messages = new JSONObject();
    public JSONObject ytSelectors = new JSONObject();


    /**
     * Both are assigned in onCreate and stay null before it runs.
     */
    public FirebaseAnalytics firebaseAnalytics;
    public FirebaseFirestore firestore;

    /**
     * The contact button is handled by DmcaContactClickListener. Cancel passes no listener, so it only
     * closes the dialog.
     */
    public void showDmcaDialog() {
        // The privacy dialog layout is reused, and its text view gets the DMCA text; it is
        // inflated with no parent because the dialog supplies the container.
        View diagView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
        TextView disclosureText =  (TextView) diagView.findViewById(R.id.dialogDisclosureText);
        disclosureText.setText(R.string.dmca_menu_info_text);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.dmca_menu_info_title);
        dialog.setView(diagView);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.dmca_menu_info_contact_btn, new DmcaContactClickListener(this));
        dialog.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //check for notification msg
        if(getIntent().hasExtra("mydata")){
            String msg=getIntent().getStringExtra("mydata");
            Log.d("fdr",msg);
        }

        ((MyApplication) getApplication()).mainActivity = MainActivity.this;
        // FLAG_SECURE stops screenshots and the showing of this window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        // The mask limits each call to the named bit: the first turns on the custom view, and the
        // second clears only the title bit, so the inflated title_view replaces the default title.
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        View viewActionBar = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        ab.setCustomView(viewActionBar);

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // default Firestore instance
        firestore = FirebaseFirestore.getInstance();

        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        // Using the package name as topic means a message sent to that topic reaches every install
        // of this package.
        String packageTopic = getPackageName();
        instance.subscribeToTopic(packageTopic);

        //Dynamic notification to show
        if(getIntent().getExtras()!=null && getIntent().getExtras().getString("is-fcm")!=null){


            // With "auto-open" and a package both present, the store opens directly and no dialog
            // is built; otherwise the dialog path runs even when the package is null.
            String fcmPkg = getIntent().getExtras().getString("pkg");
            if(getIntent().getExtras().getString("auto-open") != null && fcmPkg!=null){
                AppUtils.openPlayStoreApp(this,fcmPkg);
            }else{

                String fcmEnTitle = getIntent().getExtras().getString("en_title");
                String fcmEnMsg = getIntent().getExtras().getString("en_msg");

                // The device language picks the keys, e.g. "de" reads "de_title" and "de_msg";
                // when present they replace the English values, otherwise the "en_" values stay.
                String fcmAnyTitle = getIntent().getExtras().getString(Locale.getDefault().getLanguage()+"_title");
                String fcmAnyMsg = getIntent().getExtras().getString(Locale.getDefault().getLanguage()+"_msg");
                if(fcmAnyTitle!=null){
                    fcmEnTitle = getIntent().getExtras().getString(Locale.getDefault().getLanguage()+"_title");
                }
                if(fcmAnyMsg!=null){
                    fcmEnMsg = getIntent().getExtras().getString(Locale.getDefault().getLanguage()+"_msg");
                }


                // The dialog appears only when both a title and a message were found in some
                // language; if either is missing nothing is shown.
                if(fcmEnTitle!=null && fcmEnMsg!=null){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(fcmEnTitle);
                    builder.setMessage(fcmEnMsg);
                    // OK opens the package's store page.
                    builder.setPositiveButton(R.string.ok, new UrlClickListener(this,
                            fcmPkg == null ? null : "https://play.google.com/store/apps/details?id=" + fcmPkg));
                    builder.show();
                }

            }
        }

        //config source
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // settings without a minimum fetch interval
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L).build());

        // With the minimum interval set to 0, every onCreate asks the server instead of reusing a
        // cached fetch; ConfigFetchListener gets this activity so it can apply the result.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ConfigFetchListener(this));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // A disabled item only shows the version label and cannot be tapped; returning true lets
        // the menu be displayed.
        menu.add("v-1.17").setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any exception from these actions, such as no app able to open the privacy URL, is
        // swallowed so a menu tap never crashes the screen.
        try {
            if (item.getItemId() == R.id.menuPrivacy) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.privacy_url)));
                startActivity(intent);
            } else if (item.getItemId() == R.id.menuRate) {
                AppUtils.openPlayStoreListing(this);
            } else if (item.getItemId() == R.id.menuDMCA) {
                showDmcaDialog();
            } else if (item.getItemId() == android.R.id.home) {
                // The home (up) button behaves as back.
                super.onBackPressed();
            }
        } catch (Exception ignored) {
        }

        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The recipient comes from remote config key "dmcaContactEmail", or an empty string when
     * unset; the subject is fixed and the body empty, and a chooser lets the user pick the mail
     * app.
     */
    public void sendDmcaEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                RemoteConfigHelper.getString(remoteConfig, "dmcaContactEmail", "")
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Copyright/DMCA Notice");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    /**
     * Sends device info tagged with the current ltdMode to the "isLtdMode" function.
     * AppConfigListener receives the result on completion.
     */
    public void sendLtdInfo() {
        Context context = getApplicationContext();
        // The flag is read once here, so the device info sent matches ltdMode at call time even if
        // it changes while the call runs.
        boolean isLtd = ltdMode;
        HashMap<String, Object> data = new HashMap<>();
        data.put("info", AppUtils.collectDeviceInfo(context, isLtd));
        data.put("forceLog", false);
        // calls the "isLtdMode" function and maps its result
        Task<Object> task = FirebaseFunctions.getInstance().getHttpsCallable("isLtdMode").call(data)
                .continueWith(ResultContinuation.INSTANCE);
        AppConfigListener listener = new AppConfigListener(this);
        // The listener runs on the main thread, so it can update UI and fields on this activity
        // directly.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Besides setting the lock flag, it records the click time through AppUtils.
     */
    public void lockAdmob() {
        adConfig.setAdmobLockedDown(true);
        AppUtils.recordAdClickTime(this);
    }
    public static final int defaultFlag = 0;



    /**
     * StartApp is the last link of the chain: without an id nothing loads, and a failed load only
     * logs, with no further fallback.
     */
    public final void loadStartAppBanner() {
        if (adConfig.getStartappId() != null) {
            Banner bannerView = new Banner(this, new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    // The banner joins the layout only once an ad arrives, so a failed load leaves
                    // the container unchanged.
                    RelativeLayout bannerView = (RelativeLayout) findViewById(R.id.bannerView);
                    bannerView.addView(view);
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    Log.e("STARTAPP", "onFailedToReceiveAd banner");
                }

                @Override
                public void onClick(View view) {

                }

                @Override
                public void onImpression(View view) {

                }
            });
            bannerView.loadAd();
        }
    }

    /**
     * The FAN banner is built only when its id is set; a missing id or a load error both fall
     * through to Appodeal.
     */
    public final void loadFanBanner() {
        if (adConfig.getFanIdBanner() != null) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adConfig.getFanIdBanner(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.loadAd(adView.buildLoadAdConfig()
                    .withAdListener(new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            loadAppodealBanner();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            RelativeLayout bannerView = (RelativeLayout) findViewById(R.id.bannerView);
                            // The view is added only after a successful load, so no empty FAN view
                            // sits in the container.
                            bannerView.addView(adView);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    }).build());
        } else {
            loadAppodealBanner();
        }
    }

    public final void loadAdmobAd() {

        // Without an AdMob id nothing is loaded and no fallback starts.
        if (adConfig.getAdmobId() != null) {

            String admobIdField = "admobId_native";
            // The native path is chosen when remote config has any value for "admobId_native"
            // (default null), but the unit id used comes from adConfig.getAdmobIdNative().
            boolean useNative = RemoteConfigHelper.getString(remoteConfig, admobIdField, null) != null;

            if(useNative){
                View bannerView = findViewById(R.id.bannerView);
                AdLoader adLoader = new AdLoader.Builder(this, adConfig.getAdmobIdNative())
                        .forUnifiedNativeAd(new NativeAdLoadedListener(this, bannerView))
                        .withAdListener(new NativeAdListener(this,bannerView))
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                // Methods in the NativeAdOptions.Builder class can be
                                // used here to specify individual options settings.
                                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                .build())
                        .build();
                adLoader.loadAd(AppUtils.createAdRequest(this));

            }else{
                View bannerView = findViewById(R.id.bannerView);
                AdView adView = new AdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Converts the screen width to dp for the adaptive size, e.g. 1080 px at density
                // 2.75 gives 392.7, truncated to 392.
                int adWidth = (int) (widthPixels / density);
                // The height is chosen by the SDK for this width in the current orientation.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdUnitId(adConfig.getAdmobIdBanner());
                RelativeLayout bannerContainer = (RelativeLayout) bannerView;
                // The view is placed in the container before loading, so it is already in the
                // layout when the ad arrives.
                bannerContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        // A failed AdMob banner hands over to Appodeal, which in turn falls back
                        // to StartApp.
                        loadAppodealBanner();
                    }

                    // After a banner click the AdMob view is hidden, AdMob is locked and the click
                    // time is recorded. The FAN banner is then loaded, so AdMob is not shown again
                    // on this screen.
                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        firebaseAnalytics.logEvent("ADMOB_BANNER_CLICKED", null);
                        // Hiding the view and locking AdMob before loading FAN keeps the AdMob
                        // banner from showing again on this screen.
                        adView.setVisibility(View.GONE);
                        lockAdmob();
                        loadFanBanner();
                    }
                });
                adView.loadAd(AppUtils.createAdRequest(this));
            }
        }
    }

    /**
     * Appodeal draws into its own view id, separate from the container the other networks use;
     * without an Appodeal id the chain goes straight to StartApp.
     */
    public final void loadAppodealBanner() {


        if (adConfig.getAppodealId() != null) {
            Appodeal.setBannerViewId(R.id.appodealBannerView);
            Appodeal.setBannerCallbacks(new BannerCallbacks() {
                @Override
                public void onBannerLoaded(int height, boolean isPrecache) {
                    // Showing happens only once the banner has loaded, so the callback, not the
                    // caller, triggers display.
                    Appodeal.show(MainActivity.this, Appodeal.BANNER_VIEW);

                    // The shared container is hidden so that only the Appodeal banner remains
                    // visible.
                    findViewById(R.id.bannerView).setVisibility(View.GONE);

                }

                @Override
                public void onBannerFailedToLoad() {

                    Log.e("APPODEAL", "onBannerFailedToLoad");
                    // A failed Appodeal load passes on to StartApp; a failed show only logs and
                    // does not fall back.
                    loadStartAppBanner();
                }

                @Override
                public void onBannerShown() {

                }

                @Override
                public void onBannerShowFailed() {
                    Log.e("APPODEAL", "onBannerShowFailed");
                }

                @Override
                public void onBannerClicked() {

                }

                @Override
                public void onBannerExpired() {

                }
            });
        } else {
            loadStartAppBanner();
        }
    }

}
