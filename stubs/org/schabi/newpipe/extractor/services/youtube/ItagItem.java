// Stand-in for NewPipe Extractor's ItagItem; only uncalled CommonUtils members name it.
package org.schabi.newpipe.extractor.services.youtube;

public class ItagItem {
    public ItagType itagType;
    public int avgBitrate;
    public String resolutionString;

    /**
     * Null for every itag here; NewPipe's looks it up.
     */
    public static ItagItem getItag(int itag) {
        return null;
    }

    public enum ItagType {
        AUDIO,
        VIDEO_ONLY
    }
}
