// Stand-in for NewPipe Extractor's VideoStream (obfuscated h.d.a.a.v.l).
package h.d.a.a.v;

import h.d.a.a.h_2;

public class l extends c_2 {
    public final String resolution;

    public l(String url, h_2 format, String resolution, boolean isVideoOnly) {
        super(url, format);
        this.resolution = resolution;
    }
}
