/* Stand-in for the Twitter kit's TwitterAuthConfig: the app's consumer key and secret. */
package internal.com.twitter.sdk.android.core;

/**
 * Keeps key and secret as given; the Twitter kit trims them.
 */
public class TwitterAuthConfig {
    public static final int DEFAULT_AUTH_REQUEST_CODE = 140;

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        if (consumerKey == null || consumerSecret == null) throw new IllegalArgumentException("TwitterAuthConfig must not be created with null consumer key or secret.");
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() { return consumerKey; }

    public String getConsumerSecret() { return consumerSecret; }

    public int getRequestCode() { return DEFAULT_AUTH_REQUEST_CODE; }
}
