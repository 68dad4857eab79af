/* Stand-in for net.moraleboost.io's CodePointReader: reads text one Unicode code point at a time. */
package net.moraleboost.io;

import java.io.IOException;

public interface CodePointReader {
    /** The next code point, or -1 at the end of the text. */
    int read() throws IOException;
}
