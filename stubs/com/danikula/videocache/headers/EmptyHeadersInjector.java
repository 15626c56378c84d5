// Stand-in for AndroidVideoCache's EmptyHeadersInjector: adds no headers to the upstream requests.
package com.danikula.videocache.headers;

public class EmptyHeadersInjector {
}
