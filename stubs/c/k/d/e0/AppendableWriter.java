// Stand-in for Gson's Streams.AppendableWriter, a private nested class (so under the obfuscated package c.k.d.e0); only dead code names it.
package c.k.d.e0;

import java.io.Writer;

public class AppendableWriter extends Writer {

    public AppendableWriter(Appendable appendable) {
    }

    /**
     * Drops the chars here; Gson appends them to the Appendable.
     */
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
