// Stand-in for the SDK's factory of the interstitial's two managers (not served): only the members the bundled code calls.
package adsdk.internal.controllers;

import com.appodeal.ads.AdNetwork;
import com.appodeal.ads.AdType;

import adsdk.internal.core.AdHandler;
import adsdk.internal.core.WaterfallRequest;
import adsdk.internal.core.BaseAdListener;
import adsdk.internal.core.InterstitialManager;
import adsdk.internal.core.PrimaryAdObject;
import adsdk.internal.core.PrimaryAdRequest;
import adsdk.internal.core.PrimaryParams;
import adsdk.internal.core.SecondaryAdObject;
import adsdk.internal.core.SecondaryAdRequest;
import adsdk.internal.core.SecondaryParams;
import adsdk.mediation.core.settings.TypeSettings;

public class ControllerFactory {
    private static AdHandler<PrimaryAdObject, PrimaryAdRequest, PrimaryParams> primary;
    private static AdHandler<SecondaryAdObject, SecondaryAdRequest, SecondaryParams> secondary;

    public static synchronized AdHandler<PrimaryAdObject, PrimaryAdRequest, PrimaryParams> primaryController() {
        if (primary == null) {
            primary = new AdHandler<PrimaryAdObject, PrimaryAdRequest, PrimaryParams>(
                    new BaseAdListener<>(InterstitialManager.getInstance().primaryHandler), AdType.Interstitial, TypeSettings.get()) {
                @Override
                public PrimaryAdRequest createController(PrimaryParams config) {
                    return new PrimaryAdRequest(config);
                }

                @Override
                public PrimaryAdObject createAdObject(PrimaryAdRequest controller, AdNetwork network, WaterfallRequest request) {
                    return new PrimaryAdObject(controller, network, request);
                }
            };
        }
        return primary;
    }

    public static synchronized AdHandler<SecondaryAdObject, SecondaryAdRequest, SecondaryParams> secondaryController() {
        if (secondary == null) {
            secondary = new AdHandler<SecondaryAdObject, SecondaryAdRequest, SecondaryParams>(
                    new BaseAdListener<>(InterstitialManager.getInstance().secondaryHandler), AdType.Video, TypeSettings.get()) {
                @Override
                public SecondaryAdRequest createController(SecondaryParams config) {
                    return new SecondaryAdRequest(config);
                }

                @Override
                public SecondaryAdObject createAdObject(SecondaryAdRequest controller, AdNetwork network, WaterfallRequest request) {
                    return new SecondaryAdObject(controller, network, request);
                }
            };
        }
        return secondary;
    }
}
