/* Stand-in for the Twitter kit's Logger. */
package internal.com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text);

    void e(String tag, String text, Throwable throwable);
}
