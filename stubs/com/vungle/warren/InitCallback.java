// Stand-in for Vungle's InitCallback (com.vungle.warren.InitCallback): the SDK never initialises, so it calls back nothing.
package com.vungle.warren;

/**
 * Has no methods here, unlike Vungle's, which has success and error callbacks.
 */
public interface InitCallback {
}
