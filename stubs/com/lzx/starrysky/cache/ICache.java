// Stand-in for StarrySky's ICache, the player's cache interface.
package com.lzx.starrysky.cache;

/** The player's check of stream URLs kept from earlier plays. */
public interface ICache {
}
