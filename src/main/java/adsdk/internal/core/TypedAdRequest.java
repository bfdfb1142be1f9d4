/*
 * Generic BaseAdRequest tying a controller type to its ad object type; name passes through.
 */
package adsdk.internal.core;

public class TypedAdRequest<AdRequestType extends AdController<AdObjectType>, AdObjectType extends AdObject> extends BaseAdRequest<AdRequestType, AdObjectType> {
    public TypedAdRequest(String adTypeName) {
        super(adTypeName);
    }
}
