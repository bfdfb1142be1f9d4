/*
 * Pairs a placement with a boolean flag; the one-argument constructor sets the flag to false.
 */
package adsdk.internal.core;

import adsdk.internal.core.network.AdService;

/**
 * A show request for one placement.
 */
public class BaseRequest {
    public final AdService placement;
    public final boolean params;

    public BaseRequest(AdService placement) {
        this(placement, false);
    }

    public BaseRequest(AdService placement, boolean params) {
        this.placement = placement;
        this.params = params;
    }
}
