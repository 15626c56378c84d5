// Stand-in for Gson's Streams.AppendableWriter (obfuscated c.k.d.e0.u); only dead code names it.
package c.k.d.e0;

import java.io.Writer;

public class u extends Writer {

    public u(Appendable appendable) {
    }

    @Override
    public void write(char[] chars, int offset, int length) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
