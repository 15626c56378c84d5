// Stand-in for NewPipe Extractor's time-ago PatternsHolder; only uncalled CommonUtils members name it.
package org.schabi.newpipe.extractor.timeago;

public class PatternsHolder {
}
