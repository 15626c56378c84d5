// Stand-in for StarrySky's MainLooper (basecode), handed to each interceptor.
package com.lzx.basecode;

/** Handed to a play request's interceptors; the interceptors of this app use nothing of it. */
public class MainLooper {
}
