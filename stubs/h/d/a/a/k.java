// Stand-in for NewPipe Extractor's ServiceList (obfuscated h.d.a.a.k): the two services the app asks for, by id.
package h.d.a.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class k {
    public static final List<l> c = Collections.unmodifiableList(Arrays.asList(new l(0), new l(1)));
}
