// Stand-in for Glide's Transition; this loader hands no transition (null).
package com.bumptech.glide.request.transition;

/**
 * Declares no methods, unlike the library's Transition, which has transition.
 */
public interface Transition<R> {
}
