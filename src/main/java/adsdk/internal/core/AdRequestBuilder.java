/*
 * Builds and sends the JSON POST requests that an ad SDK makes for getting ads, reporting shows
 * and finishes, and applies what the server returns. Each builder starts from a shared list of
 * parameter writers for device, app, consent, location, user and session data, and factory methods
 * add ad-type, stats, adapter and SDK writers plus a response callback. execute() wires a content
 * encoder, a data binder and a wrapping callback into the ApiRequest. That callback sends results
 * first to the builder's callback and then to an optional ReplyCallback listener. handleResponse
 * copies user data, segments and placements from a reply into shared static managers that later
 * requests read back.
 */
package adsdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;
import android.util.Pair;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.ConnectionData;
import com.appodeal.ads.ExtraData;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.NetworkRequest;
import com.appodeal.ads.UserSettings;
import com.appodeal.ads.utils.EventsTracker;
import com.appodeal.ads.utils.Log;

import adsdk.ads.core.segments.Placement;
import adsdk.ads.core.segments.PlacementManager;
import adsdk.ads.core.segments.Segment;
import adsdk.ads.core.segments.SegmentManager;
import adsdk.ads.core.segments.UserDataHandler;
import adsdk.ads.core.utils.PlatformInfo;
import adsdk.ads.core.utils.SaData;
import adsdk.ads.core.utils.Session;
import adsdk.common.core.core.StringFormatter;
import sdk.consent.core.ConsentInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One builder per request: state is filled in by a factory method and possibly addParam calls, and
 * then execute() is called once to send the request.
 */
public class AdRequestBuilder {
    /**
     * Shared writers every builder starts with, filled by the static initializer near the end of
     * the class in the order app info, device id, connection, location, user, session.
     */
    public static List<RequestParamWriter> defaultParams;
    /**
     * Per-builder writers: the shared defaults first, then whatever the factory methods append, in
     * insertion order.
     */
    public final List<RequestParamWriter> paramWriters;
    public final Context context;
    /**
     * Receives the parsed reply or the LoadingError after the request ends; it may be null, in
     * which case only the listener is told.
     */
    public ApiRequest.Callback<JSONObject> callback;
    public ApiRequest<JSONObject, JSONObject> request;
    /**
     * Explicit key/value pairs added through addParam; it stays null until the first addParam
     * call.
     */
    public JSONObject params;
    /**
     * Level used when execute() logs the response: debug by default and verbose for get requests.
     */
    public Log.LogLevel logLevel;

    /**
     * Copies defaultParams into a new list, so writers a factory adds to one builder never reach
     * the shared list or other builders.
     */
    public AdRequestBuilder(Context context, String tag) {
        logLevel = Log.LogLevel.debug;
        this.context = context;
        paramWriters = new ArrayList<>(defaultParams);
        request = new ApiRequest<>(tag, NetworkRequest.Method.Post, null);
    }

    /**
     * Base factory used by all three request kinds: the defaults plus one AdTypeParams bound to
     * the controller; the tag also names the request.
     */
    public static AdRequestBuilder create(final Context context, String tag, AdController controller) {
        AdRequestBuilder builder = new AdRequestBuilder(context, tag);
        builder.paramWriters.addAll(Arrays.asList(
                new AdTypeParams(controller)
        ));
        return builder;
    }

    /**
     * The get request also caches replies per ad type name, applies reply data through
     * AdDataCallback, and adds adapter, stats and SDK writers. The order is get, then
     * AdTypeParams, then these three.
     */
    public static AdRequestBuilder createGetRequest(final Context context, AdHandler adRequest, AdController controller, AdTypeConfig config) {
        final AdRequestBuilder builder = AdRequestBuilder.create(context, "get", controller);
        builder.request.setCacheProvider(new CacheProvider(context, config.getName()));
        builder.callback = new AdDataCallback(context);
        builder.logLevel = Log.LogLevel.verbose;
        builder.paramWriters.addAll(Arrays.asList(
                new AdaptersParams(adRequest),
                new AdStatsParams(controller.getAdType()),
                new SdkParams(config.debug)
        ));
        // With customUrl set, the request URL is replaced by a fixed endpoint chosen from the
        // config name; a debug name and its plain name share one endpoint.
        if (config.customUrl) {
            String url;
            // Any name not listed, for example "rewarded_video", falls to the default branch and
            // gets the rewarded video endpoint.
            switch (config.getName()) {
                case "banner_mrec":
                case "debug_mrec":
                    url = "https://herokuapp.appodeal.com/android_waterfall_mrec";
                    break;
                case "banner":
                case "debug":
                    url = "https://herokuapp.appodeal.com/android_waterfall_interstitial";
                    break;
                case "debug_video":
                case "video":
                    url = "https://herokuapp.appodeal.com/android_waterfall_video";
                    break;
                case "native":
                case "debug_native":
                    url = "https://herokuapp.appodeal.com/android_waterfall_native";
                    break;
                case "banner_320":
                case "debug_banner_320":
                    url = "https://herokuapp.appodeal.com/android_waterfall_banner";
                    break;
                default:
                    url = "https://herokuapp.appodeal.com/android_waterfall_rewarded_video";
                    break;
            }
            builder.request.url = url;
        }
        // Both timeouts are set to 10000 only when the "Appodeal" named storage holds a key equal
        // to this ad type's name; otherwise the request keeps its own defaults.
        if (SessionStorage.getNamedStorage(context, "Appodeal").preferences.contains(config.getName())) {
            builder.request.connectTimeout = 10000;
            builder.request.readTimeout = 10000;
        }
        return builder;
    }

    /**
     * The show report carries the shown ad's id and, when positive, its eCPM, plus stats. Its
     * reply may only switch on the refresh period.
     */
    public static AdRequestBuilder createShowRequest(Context context, AdController controller, AdObject adObject) {
        AdRequestBuilder builder = AdRequestBuilder.create(context, "show", controller);
        builder.addImpression(adObject);
        builder.paramWriters.addAll(Arrays.asList(
                new AdStatsParams(controller.getAdType())
        ));
        builder.callback = new RefreshPeriodCallback();
        // With empty replies allowed, a null response reaches RefreshPeriodCallback as a success
        // instead of being turned into a RequestError in execute().
        builder.request.setEmptyResponseAllowed(true);
        return builder;
    }

    /**
     * Same shape as the show report under the "finish" tag, sent when an ad finishes.
     */
    public static AdRequestBuilder createFinishRequest(Context context, AdController controller, AdObject adObject) {
        AdRequestBuilder builder = AdRequestBuilder.create(context, "finish", controller);
        builder.addImpression(adObject);
        builder.paramWriters.addAll(Arrays.asList(
                new AdStatsParams(controller.getAdType())
        ));
        builder.callback = new RefreshPeriodCallback();
        builder.request.setEmptyResponseAllowed(true);
        return builder;
    }

    /**
     * Creates params on first use. If put throws a JSONException, the error is logged and the
     * builder is still returned, so chained calls go on without that key.
     */
    public AdRequestBuilder addParam(String key, Object param) {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put(key, param);
        } catch (JSONException e) {
            Log.log(e);
        }
        return this;
    }

    /**
     * The id is always added. eCPM is added only when it is above zero, so an ad with eCPM 0.0
     * sends just its id.
     */
    public final AdRequestBuilder addImpression(AdObject ad) {
        addParam("id", ad.getId());
        if (ad.getEcpm() > 0.0) {
            addParam("ecpm", ad.getEcpm());
        }
        return this;
    }

    /**
     * A floor of 0 or below means there is no floor, and the key is left out; a floor of 0.35 adds
     * "price_floor": 0.35.
     */
    public AdRequestBuilder addPriceFloor(AdHandler adRequest) {
        double priceFloor = adRequest.getPriceFloor();
        if (priceFloor > 0) {
            addParam("price_floor", priceFloor);
        }
        return this;
    }

    /**
     * A null placement adds nothing, so callers can pass the result of a lookup directly.
     */
    public AdRequestBuilder addPlacement(Placement placement) {
        if (placement != null) {
            addParam("placement_id", placement.id);
        }
        return this;
    }

    /**
     * Must be called after all writers and params are in place, because the request is started at
     * its end.
     */
    public void execute() {
        // The encoder and data binder are attached at send time. The binder is handed this
        // builder, not a copy of its params.
        request.addContentEncoder(new NetworkRequest.ContentEncoder<>(NetworkRequest.ContentEncoder.Mode.In));
        request.setDataBinder(new ApiRequest.ParamsBinder(this));
        // This wrapper sits between the network layer and both consumers, so it can turn a
        // disallowed null reply into a failure.
        request.setCallback(new ApiRequest.Callback() {
            @Override
            public void onSuccess(Object data, boolean fromCache) {
                JSONObject response = (JSONObject) data;
                Log.logObject("SDK", "Response", response, logLevel);
                // A null reply counts as a failure unless setEmptyResponseAllowed(true) was
                // called, as the show and finish factories do. It then takes the same path as a
                // network failure.
                if (response == null && !request.isEmptyResponseAllowed()) {
                    onFail(LoadingError.RequestError);
                } else {
                    // The builder's own callback runs before the listener, so state it stores,
                    // such as AppConfig from a get reply, is already updated when the listener's
                    // onReply runs.
                    if (callback != null) {
                        callback.onSuccess(response, fromCache);
                    }
                    if (listener != null) {
                        listener.onReply(response);
                    }
                }
            }

            @Override
            public void onFail(Object failData) {
                LoadingError loadingError = (LoadingError) failData;
                if (callback != null) {
                    callback.onFail(loadingError);
                }
                if (listener != null) {
                    listener.onReplyFailed(loadingError);
                }
            }
        });
        request.request();
    }

    /**
     * Optional outside listener that is told after callback, both on a reply and on a failure; it
     * is read when the reply arrives, not when execute() is called.
     */
    public ReplyCallback listener;


    /**
     * Handles a get reply: it stores app metadata in AppConfig, loads the rest of the config and
     * passes the reply to handleResponse. Null replies are ignored.
     */
    public static class AdDataCallback implements ApiRequest.Callback {
        public final Context context;

        public AdDataCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(Object data, boolean fromCache) {
            JSONObject response = (JSONObject) data;
            if (response != null) {
                // The app_data block needs a context for the package name and app label;
                // AppConfig.load and handleResponse below still run when the context is null.
                if (context != null) {
                    JSONObject appData = response.optJSONObject("app_data");
                    if (appData != null) {
                        // An explicit store_url wins; without one the store URL becomes a store
                        // details page built from this app's package name.
                        AppConfig.storeUrl = appData.has("store_url") ? appData.optString("store_url", AppConfig.storeUrl) : StringFormatter.newBuilder("https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString();

                        AppConfig.name = appData.optString("name");
                        // A missing or empty server name falls back to the label from the package
                        // manager. Any failure there is only logged, so the name stays empty.
                        if (TextUtils.isEmpty(AppConfig.name)) {
                            try {
                                PackageManager pm = context.getPackageManager();
                                ApplicationInfo ai = context.getApplicationInfo();
                                AppConfig.name = (String) pm.getApplicationLabel(ai);
                            } catch (Exception e) {
                                Log.log(e);
                            }
                        }

                        if (appData.has("paid")) {
                            appData.optInt("paid");
                        }
                        appData.optString("publisher", null);
                        if (appData.has("id")) {
                            String.valueOf(appData.optInt("id"));
                        }
                        AppConfig.ext = appData.optJSONObject("ext");
                        AppConfig.adBoxSize = appData.optInt("ad_box_size");
                        // Unlike the other flags, hr defaults to true when the key is absent.
                        AppConfig.hr = appData.optBoolean("hr", true);
                    }
                }
                // The whole reply goes to AppConfig.load, and then corona is read with a default
                // of false.
                AppConfig.load(response);

                AppConfig.corona = response.optBoolean("corona");

                // The same user data, segments and placements handling as UserDataCallback, so get
                // replies keep those managers current as well.
                AdRequestBuilder.handleResponse(this.context, response);

                Log.logObject("SDK", "Response", response, Log.LogLevel.verbose);
            }
        }

        @Override
        public void onFail(Object failData) {
            LoadingError loadingError = (LoadingError) failData;
        }
    }

    /**
     * Cache for get replies, keyed by the ad type name given in createGetRequest.
     */
    public static class CacheProvider implements NetworkRequest.Cache {
        public final Context context;
        public final String adTypeName;

        public CacheProvider(Context context, String adTypeName) {
            this.context = context;
            this.adTypeName = adTypeName;
        }

        /**
         * Builds per-type preference keys, e.g. "banner" gives "banner_wst".
         */
        public static String wstKey(String type) {
            return String.format("%s_wst", type);
        }

        /**
         * For example "video" gives "video_timestamp".
         */
        public static String timestampKey(String type) {
            return String.format("%s_timestamp", type);
        }
    }

    public static class AdTypeParams implements RequestParamWriter {
        public final AdController controller;

        public AdTypeParams(AdController controller) {
            this.controller = controller;
        }

        /**
         * Writes the server's name for the ad type and the controller's ids, last event times and
         * impression data. Interstitial and banner are both server "banner" types, but a banner is
         * sent as "banner_320".
         */
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            AdType adType = controller.getAdType();
            // An ad type not matched by any branch sends no "type" key at all, but the keys after
            // the chain are still written.
            if (adType == AdType.Interstitial) {
                data.put("type", "banner");
            } else if (adType == AdType.Video || adType == AdType.Rewarded) {
                data.put("type", "video");
                if (adType == AdType.Rewarded) {
                    data.put("rewarded_video", true);
                }
            } else if (adType == AdType.Banner) {
                data.put("type", "banner_320");
                if (BannerConfig.isLargeBanners()) {
                    data.put("large_banners", true);
                }
            } else if (adType == AdType.Mrec) {
                data.put("type", "banner_mrec");
            } else if (adType == AdType.Native) {
                data.put("type", "native");
            }
            // segment_id comes from the controller; handleResponse changes the current segment
            // that it may reflect.
            data.put("main_id", controller.mainId);
            data.put("segment_id", controller.getSegmentId());

            // Times are kept in milliseconds and sent in whole seconds, so 5432 ms is sent as 5. A
            // time of 0 means the event has not happened and leaves the key out.
            long lastShowTime = controller.lastShowTime;
            if (lastShowTime != 0) {
                data.put("show_timestamp", lastShowTime / 1000);
            }
            long lastClickTime = controller.lastClickTime;
            if (lastClickTime != 0) {
                data.put("click_timestamp", lastClickTime / 1000);
            }
            long lastFinishTime = controller.lastFinishTime;
            if (lastFinishTime != 0) {
                data.put("finish_timestamp", lastFinishTime / 1000);
            }
            String impid = controller.impressionId;
            if (impid != null) {
                data.put("impid", impid);
            }
            JSONObject adProps = controller.adProperties;
            if (adProps != null) {
                data.put("ad_properties", adProps);
            }
        }
    }

    /**
     * Sends event counts as an "ad_stats" object, with totals over all ad types plus the same
     * counts for this type under names prefixed by its server code name.
     */
    public static class AdStatsParams implements RequestParamWriter {
        public final AdType adType;

        public AdStatsParams(AdType adType) {
            this.adType = adType;
        }

        /**
         * With server code name "video", this writes show, click, video_show, video_click, and for
         * video and rewarded types also finish and video_finish.
         */
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            AdType type = adType;
            JSONObject stats = new JSONObject();
            String serverCodeName = type.getServerCodeName();
            EventsTracker.EventType impression = EventsTracker.EventType.Impression;
            // The overall counts are read outside the try, so a failure here is thrown out of
            // apply, while a failure while building stats only drops the remaining keys.
            int showCount = EventsTracker.get().getCount(impression);
            EventsTracker.EventType click = EventsTracker.EventType.Click;
            int clickCount = EventsTracker.get().getCount(click);
            EventsTracker.EventType finish = EventsTracker.EventType.Finish;
            int finishCount = EventsTracker.get().getCount(finish);
            try {
                stats.put("show", showCount);
                stats.put("click", clickCount);
                stats.put(String.format("%s_%s", serverCodeName, "show"), EventsTracker.get().getCount(type, impression));
                stats.put(String.format("%s_%s", serverCodeName, "click"), EventsTracker.get().getCount(type, click));
                if (type == AdType.Video || type == AdType.Rewarded) {
                    stats.put("finish", finishCount);
                    stats.put(String.format("%s_%s", serverCodeName, "finish"), EventsTracker.get().getCount(type, finish));
                }
            } catch (Exception e) {
                Log.log(e);
            }
            // The stats object is attached even when it is partly filled after a logged error.
            data.put("ad_stats", stats);
        }
    }

    /**
     * Lists the ad networks registered for the request, as "show_array" (names) and "adapters"
     * (name to adapter and SDK version).
     */
    public static class AdaptersParams implements RequestParamWriter {
        public final AdHandler adRequest;

        public AdaptersParams(AdHandler adRequest) {
            this.adRequest = adRequest;
        }

        /**
         * With a null handler both values are sent empty, so the server always gets the two keys.
         */
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            JSONArray showArray = new JSONArray();
            JSONObject adapters = new JSONObject();
            if (adRequest != null) {
                NetworkRegistry registry = adRequest.networkRegistry;
                // The registry is initialised with the builder's context before its network map is
                // read, so the list reflects networks registered by that call.
                registry.init(builder.context);
                for (AdNetwork adNetwork : registry.networks.values()) {
                    showArray.put(adNetwork.getName());
                    adapters.put(adNetwork.getName(), new JSONObject().put("ver", adNetwork.getAdapterVersion()).put("sdk", adNetwork.getVersion()));
                }
            } else {
                showArray = new JSONArray();
            }
            data.put("show_array", showArray);
            data.put("adapters", adapters);
        }
    }

    /**
     * Adds the debug flag, the "sa" data and the version-check request; these are written only for
     * get requests.
     */
    public static class SdkParams implements RequestParamWriter {
        public final boolean debug;

        public SdkParams(boolean debug) {
            this.debug = debug;
        }

        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            Context context = builder.context;
            if (debug) {
                data.put("debug", true);
            }
            // Failure to build the "sa" data is logged and the key is left out, so the rest of the
            // request still goes out.
            try {
                data.put("sa", SaData.get(context));
            } catch (Exception e) {
                Log.log(e);
            }
            // The server is asked for the latest SDK version until ConsentUpdater.latestSdkVersion
            // has been set.
            if (ConsentUpdater.latestSdkVersion == null) {
                data.put("check_sdk_version", true);
            }
        }
    }

    /**
     * Sends session and app uptimes from two sources: Appodeal.getSession() and the active-time
     * SessionTracker.
     */
    public static class SessionParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            Context context = builder.context;
            final Session session = Appodeal.getSession();
            // The session is refreshed before any value is read, so id and uptimes reflect the
            // moment the request is built.
            session.refresh(context);
            data.put("session_id", session.getSessionId(context));
            data.put("session_uptime", session.getSessionUptime());
            data.put("session_uptime_m", session.getSessionUptimeMs());

            data.put("app_uptime", session.getAppUptime(context));
            data.put("app_uptime_m", session.getAppUptimeMs(context));

            data.put("session_uuid", session.uuid);

            // saveSessionUptime runs before the three "_active" values are read, so the saved
            // uptime includes the time up to this request.
            SessionTracker sessionTracker = SessionTracker.getInstance();
            sessionTracker.saveSessionUptime();
            data.put("session_id_active", sessionTracker.getSessionId(context));
            data.put("app_uptime_active", sessionTracker.getAppUptime(context));
            data.put("session_uptime_active", sessionTracker.getSessionUptime());
        }
    }

    /**
     * Sends user id, locale, consent state and report, stored tokens, user agent, time data and,
     * when allowed, gender and age.
     */
    public static class UserParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            Context context = builder.context;
            final BaseConsentProvider dataProvider = BaseConsentProvider.instance;
            data.put("user_id", dataProvider.getUserId());
            data.put("locale", Locale.getDefault().toString());
            data.put("consent", ConsentManager.isPersonalizedConsent());

            ConsentInfo consentInfo = ConsentManager.consentInfo;
            if (consentInfo != null) {
                data.put("consent_report", new JSONObject(consentInfo.data));
            }

            // Token data comes from the saved init response: "token" if present, otherwise
            // "fingerprint". With neither, tokens stays null, and org.json's put with a null value
            // removes the key.
            JSONObject settings = InitManager.loadSavedResponse();
            JSONObject tokens = null;
            if (settings != null) {
                tokens = settings.optJSONObject("token");
                if (tokens == null) {
                    tokens = settings.optJSONObject("fingerprint");
                }
            }
            data.put("token", tokens);

            data.put("user_agent", dataProvider.getHttpAgent(context));
            // The formatter keeps its own default zone, not the calendar's GMT, so the string is
            // the device's UTC offset, e.g. "+0530".
            TimeZone tz = TimeZone.getTimeZone("GMT");
            Calendar c = Calendar.getInstance(tz, Locale.ENGLISH);
            SimpleDateFormat sdf = new SimpleDateFormat("Z", Locale.ENGLISH);
            data.put("timezone", sdf.format(c.getTime()));
            // Device time in whole seconds since the epoch.
            data.put("local_time", System.currentTimeMillis() / 1000);

            // User settings are sent only when the consent provider allows it. A null gender
            // removes "gender" from the object instead of storing null.
            if (dataProvider.canSendUserSettings()) {
                JSONObject userSettings = new JSONObject();
                try {
                    UserSettings.Gender gender = dataProvider.getGender();
                    // Gender goes out as its integer code, the same code handleResponse reads back
                    // through Gender.fromInteger.
                    userSettings.put("gender", gender != null ? Integer.valueOf(gender.getIntValue()) : null);
                    userSettings.put("age", dataProvider.getAge());
                } catch (JSONException e) {
                    Log.log(e);
                }
                data.put("user_settings", userSettings);
            }
        }
    }

    /**
     * Sends the location type and coordinates, each hidden as null unless the consent provider
     * allows it; coordinates fall back to server-supplied UserData values.
     */
    public static class LocationParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            final BaseConsentProvider dataProvider = BaseConsentProvider.instance;
            Context context = builder.context;

            Location location = null;
            // 1 when a last known location is available, 0 when not, null without a context
            Integer locationType = null;
            // With a null context no lookup is done, so location stays null and locationType stays
            // null.
            if (context != null) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                // The best provider is chosen without requiring it to be enabled. A null provider
                // skips the lookup and gives location type 0.
                String bestProvider = locationManager.getBestProvider(criteria, false);
                if (bestProvider != null) {
                    try {
                        location = locationManager.getLastKnownLocation(bestProvider);
                    } catch (SecurityException e) {
                        Log.log("SDK", "Location", "failed to retrieve GPS location: permission not granted");
                    } catch (IllegalArgumentException e) {
                        Log.log("SDK", "Location", "failed to retrieve GPS location: device has no GPS provider");
                    }
                }
                // Set after the lookup whatever its outcome, so a permission error still reports 0
                // instead of null.
                locationType = location != null ? 1 : 0;
            }

            // A null value removes the key, so "lt" is left out entirely when sending it is not
            // allowed.
            data.put("lt", !dataProvider.canSendLocationType() ? null : locationType);
            // Device coordinates win. Without them the lat/lon that handleResponse stored from an
            // earlier reply's user_settings are sent. Doubles are narrowed to float, e.g.
            // 51.507351 becomes about 51.50735.
            data.put("lat", !dataProvider.canSendLocation() ? null : location != null ? Float.valueOf(Double.valueOf(location.getLatitude()).floatValue()) : UserData.getInstance().lat);
            data.put("lon", !dataProvider.canSendLocation() ? null : location != null ? Float.valueOf(Double.valueOf(location.getLongitude()).floatValue()) : UserData.getInstance().lon);
        }
    }

    /**
     * Picks the device id to send as "ifa" and, as a side effect, sets ConsentManager.isOptedOut
     * for the rest of the SDK.
     */
    public static class DeviceIdParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            String uuid;
            // A consent UUID that is null or equal to the fixed sentinel string is treated as
            // unusable and marks the user as opted out.
            if (ConsentManager.consentUuid != null && !"00000000-0000-0000-0000-000000000000".equals(ConsentManager.consentUuid)) {
                ConsentManager.isOptedOut = false;
                uuid = ConsentManager.consentUuid;
            } else {
                ConsentManager.isOptedOut = true;
                // no usable advertising id: use a stored id, generating it on first use
                Context context = Appodeal.appContext;
                SharedPreferences preferences = SessionStorage.getInstance(context).preferences;
                uuid = null;
                // The generated id is stored under "uuid", so later requests and later launches
                // send the same value until the stored data is cleared.
                if (preferences.contains("uuid")) {
                    uuid = preferences.getString("uuid", null);
                }
                // apply() writes the new id in the background. The id is already in memory, so
                // this request uses it either way.
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("uuid", uuid);
                    editor.apply();
                }
            }
            // "0" when ConsentManager.optedOut is set, otherwise "1"; this is read from a
            // different field than the isOptedOut flag set above.
            String advertisingTracking = ConsentManager.optedOut ? "0" : "1";
            data.put("ifa", uuid);
            data.put("advertising_tracking", advertisingTracking);
            // "adidg" is true when the stored fallback id was used instead of the consent UUID.
            data.put("adidg", ConsentManager.isOptedOut);
        }
    }

    /**
     * Sends the connection type, subtype and fast flag from one Utils.getConnectionData snapshot.
     */
    public static class ConnectionParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            Context context = builder.context;
            ConnectionData connectionData = Utils.getConnectionData(context);
            data.put("connection", connectionData.type);
            data.put("connection_subtype", connectionData.subType);
            data.put("connection_fast", connectionData.isFast);
        }
    }

    /**
     * Sends app key, OS, package, framework, device and screen data. It is the first default
     * writer.
     */
    public static class AppInfoParams implements RequestParamWriter {
        @Override
        public void apply(AdRequestBuilder builder, JSONObject data) throws Exception {
            int version = android.os.Build.VERSION.SDK_INT; // API Level
            Context context = builder.context;

            // A missing app key throws out of apply, since no request can be identified without
            // one.
            String appKey = SessionStorage.getInstance(context).preferences.getString("appKey", null);
            if (appKey == null) {
                throw new IllegalArgumentException("App key not found");
            } else {
                data.put("app_key", appKey);
            }

            data.put("sdk", "2.7.4");
            data.put("os", "Android");
            data.put("os_version", Build.VERSION.RELEASE);
            data.put("osv", Build.VERSION.RELEASE);
            data.put("platform", PlatformInfo.platform);
            data.put("android", Build.VERSION.RELEASE);
            data.put("android_level", version);

            String packageName = context.getPackageName();
            data.put("package", packageName);
            PackageManager packageManager = context.getPackageManager();
            // A missing package only drops the version, install time and target SDK keys; the rest
            // of the data is still written.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                data.put("package_version", packageInfo.versionName);
                data.put("package_code", packageInfo.versionCode);
                data.put("install_time", packageInfo.firstInstallTime / 1000);
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                data.put("target_sdk_version", info.targetSdkVersion);
            } catch (PackageManager.NameNotFoundException e) {
                Log.log(e);
            }
            // A null installer, e.g. for a sideloaded install, is sent as "unknown".
            try {
                String installStore = packageManager.getInstallerPackageName(packageName);
                data.put("installer", installStore == null ? "unknown" : installStore);
            } catch (Exception e) {
                Log.log(e);
            }

            String framework = Appodeal.frameworkName;
            if (framework != null) {
                data.put("framework", framework);
            }

            String framework_version = Appodeal.frameworkVersion;
            if (framework_version != null) {
                data.put("framework_version", framework_version);
            }

            String plugin_version = Appodeal.pluginVersion;
            if (plugin_version != null) {
                data.put("plugin_version", plugin_version);
            }

            data.put("pxratio", Utils.getPixelRatio(context));
            data.put("device_type", Utils.isTablet(context) ? "tablet" : "phone");
            // Computed once and cached in ConsentUpdater.httpAllowed. Below API 23 cleartext is
            // always reported as allowed, because the security policy is only queried from that
            // level on.
            if (ConsentUpdater.httpAllowed == null) {
                ConsentUpdater.httpAllowed = version < Build.VERSION_CODES.M || NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            }
            data.put("http_allowed", ConsentUpdater.httpAllowed.booleanValue());

            data.put("manufacturer", Build.MANUFACTURER);
            data.put("model", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
            data.put("rooted", Utils.isRooted());
            data.put("webview_version", Utils.getWebViewVersion(context));

            data.put("multidex", Utils.isMultidex());

            // The pair's first element is sent as width and its second as height.
            Pair screenSize = Utils.getScreenSize(builder.context);
            data.put("width", screenSize.first);
            data.put("height", screenSize.second);

            data.put("crr", Utils.getCarrier(builder.context));
            data.put("battery", Utils.getBatteryLevel(builder.context));

            data.put("coppa", AppConfig.isCoppa());

            if (ConsentUpdater.testMode) {
                data.put("test", true);
            }
            // Extra values are sent only when at least one has been set.
            if (ExtraData.extraValues.length() > 0) {
                data.put("ext", ExtraData.extraValues);
            }
        }
    }

    static {
        // Runs once when the class loads, before any constructor copies the list.
        defaultParams = new ArrayList<>();
        defaultParams.add(new AppInfoParams());
        defaultParams.add(new DeviceIdParams());
        defaultParams.add(new ConnectionParams());
        defaultParams.add(new LocationParams());
        defaultParams.add(new UserParams());
        defaultParams.add(new SessionParams());
    }

    /**
     * Shared by show and finish reports: a reply with "refresh_period" true notifies
     * ConsentUpdater, while null or other replies do nothing.
     */
    public static class RefreshPeriodCallback implements ApiRequest.Callback {
        @Override
        public void onSuccess(Object data, boolean fromCache) {
            JSONObject response = (JSONObject) data;
            if (response != null) {
                if (response.optBoolean("refresh_period")) {
                    ConsentUpdater.onRefreshPeriod();
                }
            }
        }

        @Override
        public void onFail(Object failData) {
            LoadingError loadingError = (LoadingError) failData;
        }
    }

    /**
     * Applies a reply's user data and, when that handler reports a change and segments have
     * already been received, re-evaluates the current segment.
     */
    public static class RefreshCallback implements ApiRequest.Callback {
        public final Context context;

        public RefreshCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(Object data, boolean fromCache) {
            JSONObject response = (JSONObject) data;
            // The null check for segmentsJson skips this until some reply has passed through
            // handleResponse with a non-empty segments array.
            if (UserDataHandler.getInstance().handle(response)) {
                if (SegmentManager.segmentsJson != null) {
                    SegmentManager.updateSegment(context);
                }
            }
        }

        @Override
        public void onFail(Object failData) {
            LoadingError loadingError = (LoadingError) failData;
        }
    }

    /**
     * Copies user data, segments and placements from a reply into the shared singletons; these are
     * later read by request writers and placement listeners.
     */
    public static void handleResponse(Context context, JSONObject response) {
        JSONObject userData = response.optJSONObject("user_data");
        if (userData != null) {
            UserData userDataInstance = UserData.getInstance();

            JSONObject settings = userData.optJSONObject("user_settings");
            if (settings != null) {
                int gender;
                // Gender and age from the server fill only values still unset locally. A missing
                // or negative value (default -1) is ignored, as is an unknown gender code.
                if (userDataInstance.gender == null && settings.has("gender")) {
                    gender = settings.optInt("gender", -1);
                    if (gender > -1) {
                        UserSettings.Gender genderEnum = UserSettings.Gender.fromInteger(gender);
                        if (genderEnum != null) {
                            userDataInstance.gender = genderEnum;
                        }
                    }
                }

                // The gender variable is reused for age; a reply with "age": 27 sets age to 27
                // only if no age was set before.
                if (userDataInstance.age == null && settings.has("age")) {
                    gender = settings.optInt("age", -1);
                    if (gender > -1) {
                        userDataInstance.age = gender;
                    }
                }
                // Coordinates always overwrite earlier ones. A value that is not numeric reads as
                // NaN and is skipped, so the previous coordinate stays.
                if (settings.has("lat")) {
                    float lat = (float) settings.optDouble("lat");
                    if (!Float.isNaN(lat)) {
                        userDataInstance.lat = lat;
                    }
                }
                if (settings.has("lon")) {
                    float lon = (float) settings.optDouble("lon");
                    if (!Float.isNaN(lon)) {
                        userDataInstance.lon = lon;
                    }
                }
                // Each string field keeps its current value when the key is absent, going by the
                // default passed to Utils.optString.
                userDataInstance.city = Utils.optString(settings, "city", userDataInstance.city);
                userDataInstance.zip = Utils.optString(settings, "zip", userDataInstance.zip);
            }

            userDataInstance.ip = Utils.optString(userData, "ip", userDataInstance.ip);
            userDataInstance.ipv6 = Utils.optString(userData, "ipv6", userDataInstance.ipv6);
            userDataInstance.countryId = Utils.optString(userData, "country_id", userDataInstance.countryId);
            userDataInstance.address = Utils.optString(userData, "address", userDataInstance.address);
        }

        // Called even when user_data is missing, so the handler is also given null.
        UserDataHandler.getInstance().handle(userData);

        // An absent or empty segments array leaves the current segment and segmentsJson unchanged.
        JSONArray segments = response.optJSONArray("segments");
        if (segments != null && segments.length() != 0) {
            SegmentManager.segmentsJson = segments;
            // No match means the default segment: the current segment is cleared along with all
            // segment-specific placements.
            Segment matchedSegment = SegmentManager.findSegment(context, segments);
            if (matchedSegment == null) {
                SegmentManager.currentSegment = null;
                PlacementManager.segmentPlacements.clear();
                Log.log("Segment", "Set", "matched default segment");
            } else if (matchedSegment.id != SegmentManager.getCurrentSegment().id) {
                try {
                    matchedSegment.apply();
                } catch (JSONException e) {
                    Log.log(e);
                }
                SegmentManager.setSegment(matchedSegment);
            }
        }
        // One try covers all placement updates and listener calls, so a malformed entry, such as
        // one missing "id", stops the remaining entries and also skips notifying any listener.
        try {
            JSONArray placements = response.optJSONArray("placements");
            if (placements != null) {
                // Placements are matched by name: a known name is updated in place, and a new name
                // creates a Placement from its JSON.
                for (int i = 0; i < placements.length(); i++) {
                    JSONObject placementJson = placements.getJSONObject(i);
                    int id = placementJson.getInt("id");
                    String name = placementJson.getString("name");
                    Map<String, Placement> knownPlacements = PlacementManager.placements;
                    Placement placement = knownPlacements.get(name);
                    if (placement == null) {
                        placement = new Placement(id, name, placementJson);
                    } else {
                        placement.update(placementJson);
                    }
                    knownPlacements.put(name, placement);
                }
            }

            // Only listeners that have a placement name and whose ad type is active are given the
            // current placement for that name.
            for (PlacementManager.Listener placementListener : PlacementManager.listeners) {
                String placementName = placementListener.getPlacementName();
                if (placementName != null && PlacementManager.isTypeActive(placementListener.getType())) {
                    placementListener.onPlacementUpdated(PlacementManager.getPlacement(placementName));
                }
            }
        } catch (Throwable e) {
            Log.log(e);
        }
    }

    /**
     * Applies user data, segments and placements from a reply through handleResponse; a null reply
     * is ignored.
     */
    public static class UserDataCallback implements ApiRequest.Callback {
        public final Context context;

        public UserDataCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onSuccess(Object data, boolean fromCache) {
            JSONObject response = (JSONObject) data;
            if (response != null) {
                AdRequestBuilder.handleResponse(context, response);
            }
        }

        @Override
        public void onFail(Object failData) {
            LoadingError loadingError = (LoadingError) failData;
        }
    }

    /**
     * One step of filling the request body: each writer adds its keys to data and may throw,
     * leaving what happens on a failure to the caller.
     */
    public interface RequestParamWriter {
        void apply(AdRequestBuilder builder, JSONObject data) throws Exception;
    }
}
