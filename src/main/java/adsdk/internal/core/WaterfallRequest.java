/*
 * Combines request state and loading behavior, adding access to the ad result.
 */
package adsdk.internal.core;

import adsdk.core.mediation.model.AdModels;

public interface WaterfallRequest extends RequestState, Loadable {

    AdModels.AdResult getAdResult();
}
