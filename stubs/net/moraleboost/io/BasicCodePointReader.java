/* Stand-in for net.moraleboost.io's BasicCodePointReader: code points from a Reader, joining surrogate pairs. */
package net.moraleboost.io;

import java.io.IOException;
import java.io.Reader;

public class BasicCodePointReader implements CodePointReader {
    private final Reader reader;
    private int pending = -2;

    public BasicCodePointReader(Reader reader) { this.reader = reader; }

    @Override
    public int read() throws IOException {
        int high = pending != -2 ? pending : reader.read();
        pending = -2;
        if (high < 0 || !Character.isHighSurrogate((char) high)) return high;
        int low = reader.read();
        if (low >= 0 && Character.isLowSurrogate((char) low)) return Character.toCodePoint((char) high, (char) low);
        pending = low;
        return high;
    }
}
