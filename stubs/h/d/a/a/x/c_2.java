// Stand-in for NewPipe Extractor's DashMpdParser.ParserResult (obfuscated h.d.a.a.x.c_2); only uncalled CommonUtils members name it.
package h.d.a.a.x;

import java.util.List;

public class c_2 {
    public c_2(List streams, List otherStreams, List flaggedStreams, List segmentStreams, List otherSegmentStreams,
               List flaggedSegmentStreams) {
    }
}
