// Stand-in for NewPipe Extractor's MediaFormat; a plain stand-in knows no site's formats.
package org.schabi.newpipe.extractor;

public enum MediaFormat {
    ;

    public final String name;
    public final String mimeType;

    MediaFormat(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
