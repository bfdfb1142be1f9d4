/*
 * Builds a list of consent items from the controller's cached ads JSON first, then its current ads
 * JSON.
 */
package adsdk.internal.core;

import java.util.ArrayList;

public final class ConsentItemList extends ArrayList<AdSettings.ConsentItem> {

	public final AdController config;

	public ConsentItemList(AdController config) {
		this.config = config;
		addAll(ConsentUtil.toConsentItems(config.cachedJsonAds, true));
		addAll(ConsentUtil.toConsentItems(config.jsonAds, false));
	}

}
