/*
 * Declares one method that takes a finish time as a long.
 */
package adsdk.internal.core;

public interface Loadable {
    void setFinishTime(long time);
}
