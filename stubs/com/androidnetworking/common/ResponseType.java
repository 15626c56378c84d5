// Stand-in for Fast Android Networking's ResponseType.
package com.androidnetworking.common;

/**
 * The library also has BITMAP, PREFETCH and other response types.
 */
public enum ResponseType {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY
}
