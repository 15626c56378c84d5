// Stand-in for NewPipe Extractor's Page.
package org.schabi.newpipe.extractor;

/**
 * Holds no URL here, unlike NewPipe's.
 */
public class Page {
}
