package c.g.d0.b;

import com.facebook.share.model.ShareModel;

/**
 * Declares no members; the type parameters only constrain what implementers may use.
 */
public interface a_2<P extends ShareModel, E extends a_2> {
}
