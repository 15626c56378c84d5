// Stand-in for NewPipe Extractor's TimeAgoParser; only uncalled CommonUtils members name it.
package org.schabi.newpipe.extractor.localization;

public class TimeAgoParser {
    public TimeAgoParser(org.schabi.newpipe.extractor.timeago.PatternsHolder patterns) {
    }
}
