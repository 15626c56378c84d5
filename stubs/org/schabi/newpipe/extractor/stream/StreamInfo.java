// Stand-in for NewPipe Extractor's StreamInfo: requests the stream's URL through the app's Downloader and parses nothing, so it has no streams.
package org.schabi.newpipe.extractor.stream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.NewPipe;

public class StreamInfo {
    public final List<AudioStream> audioStreams = new ArrayList<>();
    public final List<VideoStream> videoStreams = new ArrayList<>();
    public final List<VideoStream> videoOnlyStreams = new ArrayList<>();

    public static StreamInfo getInfo(StreamingService service, String url) throws IOException, ExtractionException {
        NewPipe.downloader.execute(new Request("GET", url, new HashMap<>(), null));
        return new StreamInfo();
    }

    public List<AudioStream> getAudioStreams() {
        return audioStreams;
    }

    /** Only uncalled CommonUtils members ask for it. */
    public String getDashMpdUrl() {
        return null;
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }

    public List<VideoStream> getVideoOnlyStreams() {
        return videoOnlyStreams;
    }
}
