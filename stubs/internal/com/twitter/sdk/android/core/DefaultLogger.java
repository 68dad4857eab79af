/* Stand-in for the Twitter kit's DefaultLogger: writes to android.util.Log from a minimum level on. */
package internal.com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {
    private final int logLevel;

    public DefaultLogger(int logLevel) { this.logLevel = logLevel; }

    @Override
    public void d(String tag, String text) { if (logLevel <= Log.DEBUG) Log.d(tag, text); }

    @Override
    public void e(String tag, String text, Throwable throwable) { if (logLevel <= Log.ERROR) Log.e(tag, text, throwable); }
}
