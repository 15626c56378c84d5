// Stand-in for NewPipe Extractor's TimeAgoParser; only uncalled CommonUtils members name it.
package org.schabi.newpipe.extractor.localization;

import org.schabi.newpipe.extractor.timeago.PatternsHolder;

public class TimeAgoParser {
    /**
     * The patterns are ignored here.
     */
    public TimeAgoParser(PatternsHolder patterns) {
    }
}
