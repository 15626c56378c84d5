// Stand-in for NewPipe Extractor's ServiceList: the two services the app asks for, by id.
package org.schabi.newpipe.extractor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ServiceList {
    public static final List<StreamingService> SERVICES = Collections.unmodifiableList(Arrays.asList(new StreamingService(0), new StreamingService(1)));
}
