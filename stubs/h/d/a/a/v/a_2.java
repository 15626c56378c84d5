// Stand-in for NewPipe Extractor's AudioStream (obfuscated h.d.a.a.v.a_2).
package h.d.a.a.v;

import h.d.a.a.h_2;

public class a_2 extends c_2 {
    public final int average_bitrate;

    public a_2(String url, h_2 format, int averageBitrate) {
        super(url, format);
        this.average_bitrate = averageBitrate;
    }
}
