// Stand-in for the Ogury (Presage) ads SDK (not served): only the members the bundled adapters call.
package io.presage.common.network.models;

public class RewardItem {
}
