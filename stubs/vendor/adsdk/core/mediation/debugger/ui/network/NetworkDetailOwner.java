// Stand-in for the AppLovin mediation debugger's owner of a network detail screen (renamed, not served): holds the network shown.
package vendor.adsdk.core.mediation.debugger.ui.network;

import vendor.adsdk.core.mediation.debugger.NetworkData.NetworkInfo;

public class NetworkDetailOwner {
    public final NetworkInfo network;

    public NetworkDetailOwner(NetworkInfo network) {
        this.network = network;
    }
}
