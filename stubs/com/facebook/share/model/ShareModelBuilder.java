// Stand-in for the Facebook SDK's ShareModelBuilder (com.facebook.share.model.ShareModelBuilder): a marker type.
package com.facebook.share.model;

/**
 * Declares no members; the type parameters only constrain what implementers may use.
 */
public interface ShareModelBuilder<P extends ShareModel, E extends ShareModelBuilder> {
}
