// Stand-in for the Facebook SDK's ShareModel (com.facebook.share.model.ShareModel): a marker type.
package com.facebook.share.model;

public interface ShareModel {
}
