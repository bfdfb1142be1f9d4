/*
 * Keeps process-wide consent state in static fields and decides whether GDPR or CCPA rules block
 * consent. initialize copies opt-out data, sets consent info and user consent, registers one
 * shared preference listener, then applies any saved server response. A non-null ConsentInfo
 * overrides the parsed regulation flags and userConsent. Changes to either trigger
 * ConsentUpdater.update only once the ad SDK is initialized and a regulation applies.
 */
package adsdk.internal.core;

import android.content.Context;

import com.appodeal.ads.Appodeal;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.consent.core.ConsentInfo;
import sdk.consent.core.ConsentStateHolder;
import sdk.consent.core.PreferenceListener;

public class ConsentManager {

	public static boolean gdprApplies = true;
	public static boolean ccpaApplies = true;
	public static boolean consentGiven = true;
	public static boolean optedOut;
	public static String consentUuid;
	public static ConsentInfo consentInfo;
	public static JSONObject consentJson;
	public static Boolean userConsent = true;

	/**
	 * Used when a regulation block has no do_not_collect list, and as the initial doNotCollect
	 * contents.
	 */
	public static Set<String> defaultDoNotCollect = new HashSet<String>() {{
		add("lt");
		add("lat");
		add("lon");
		add("ad_stats");
		add("user_settings");
		add("inapps");
	}};
	public static Set<String> doNotCollect = new HashSet<>(defaultDoNotCollect);


	public static boolean isOptedOut;


	public static void initialize(Context context, AdSettings.Config.ConsentData consentData, ConsentInfo consentInfo, Boolean userConsent) {
		if (consentData != null) {
			optedOut = consentData.isOptedOut;
			consentUuid = consentData.consentUuid;
		}

		setConsentInfo(consentInfo);

		setUserConsent(userConsent);

		// A single shared listener follows changes of the stored consent preferences
		if (ConsentStateHolder.preferenceListener == null) {
			ConsentStateHolder.preferenceListener = new PreferenceListener(consentStateHolder, consentInfoListener);
		}
		context.getSharedPreferences("stack_consent_file", Context.MODE_PRIVATE)
				.registerOnSharedPreferenceChangeListener(ConsentStateHolder.preferenceListener);

		// Parsed last, so the saved flags apply wherever consentInfo is still null.
		JSONObject consentJson = InitManager.loadSavedResponse();
		if (consentJson != null) {
			parseConsentJson(consentJson);
		}
	}

	public static boolean isConsentBlocked() {
		// Whichever regulation applies, blocking means consent is not enabled; e.g. GDPR regulated
		// with optedOut true returns true.
		return (isGdprRegulated() && !isConsentEnabled()) || (isCcpaRegulated() && !isConsentEnabled());
	}

	public static void setConsentInfo(ConsentInfo consentInfo) {
		if (ConsentManager.consentInfo != consentInfo) {
			ConsentManager.consentInfo = consentInfo;
			if (Appodeal.sdkInitialized && (isGdprRegulated() || isCcpaRegulated())) {
				ConsentUpdater.update();
			}
		}
	}

	/**
	 * Only adds, never removes; null array items are skipped. A null block or one lacking the key
	 * restores the defaults, while a non-array value adds nothing.
	 */
	public static void addDoNotCollect(JSONObject jsonObject) {
		if (jsonObject != null && jsonObject.has("do_not_collect")) {
			JSONArray doNotCollectJsonArray = jsonObject.optJSONArray("do_not_collect");
			if (doNotCollectJsonArray != null) {
				for (int i = 0; i < doNotCollectJsonArray.length(); i++) {
					String s = doNotCollectJsonArray.optString(i, null);
					if (s != null) {
						doNotCollect.add(s);
					}
				}
			}
		} else {
			doNotCollect.addAll(defaultDoNotCollect);
		}
	}

	public static boolean isConsentEnabled() {
		// All three must hold; a null userConsent without ConsentInfo makes this false.
		return consentGiven && !optedOut && isPersonalizedConsent();
	}

	public static void setUserConsent(Boolean userConsent) {
		// Setting the same instance does nothing; otherwise the update follows the same SDK and
		// regulation gate as setConsentInfo.
		if (ConsentManager.userConsent != userConsent) {
			ConsentManager.userConsent = userConsent;
			if (Appodeal.sdkInitialized && (isGdprRegulated() || isCcpaRegulated())) {
				ConsentUpdater.update();
			}
		}
	}

	/**
	 * ConsentInfo's regulation wins when present; otherwise the flag from the last parsed response
	 * is used, which is true before any parse.
	 */
	public static boolean isCcpaRegulated() {
		if (consentInfo != null) {
			return consentInfo.getRegulation() == ConsentInfo.Regulation.CCPA;
		} else {
			return ccpaApplies;
		}
	}

	public static boolean isGdprRegulated() {
		if (consentInfo != null) {
			return consentInfo.getRegulation() == ConsentInfo.Regulation.GDPR;
		} else {
			return gdprApplies;
		}
	}
	/**
	 * Checked in order: ConsentInfo status, then userConsent, then false; PARTLY_PERSONALIZED also
	 * counts.
	 */
	public static boolean isPersonalizedConsent() {
		if (consentInfo != null) {
			return consentInfo.getConsentStatus() == ConsentInfo.ConsentStatus.PERSONALIZED || consentInfo.getConsentStatus() == ConsentInfo.ConsentStatus.PARTLY_PERSONALIZED;
		} else if (userConsent != null) {
			return userConsent;
		} else {
			return false;
		}
	}

	public static final ConsentStateHolder consentStateHolder = new ConsentStateHolder();
	public static final ConsentStateHolder.Listener consentInfoListener = new ConsentStateHolder.Listener() {
	};

	/**
	 * Clears doNotCollect first so it reflects only this response; e.g. a response holding just an
	 * empty gdpr object gives gdprApplies true, ccpaApplies false and the default list.
	 */
	public static void parseConsentJson(JSONObject consentJson) {
		doNotCollect.clear();
		if (consentJson.has("gdpr")) {
			gdprApplies = true;
			addDoNotCollect(consentJson.optJSONObject("gdpr"));
		} else {
			gdprApplies = false;
		}
		if (consentJson.has("ccpa")) {
			ccpaApplies = true;
			addDoNotCollect(consentJson.optJSONObject("ccpa"));
		} else {
			ccpaApplies = false;
		}
		// Without the key, consentGiven keeps its previous value.
		if (consentJson.has("consent")) {
			consentGiven = consentJson.optBoolean("consent");
		}
	}

}
