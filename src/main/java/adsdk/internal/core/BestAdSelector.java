/*
 * Abstract base that keeps one ad object of its generic type in a public field.
 */
package adsdk.internal.core;

public abstract class BestAdSelector<AdObjectType extends AdObject> {

    public AdObjectType adObject;
}
