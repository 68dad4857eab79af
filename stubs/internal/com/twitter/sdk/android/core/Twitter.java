/* Stand-in for the Twitter kit's Twitter: initialize keeps the kit's configuration for TwitterCore. */
package internal.com.twitter.sdk.android.core;

public class Twitter {
    public static synchronized void initialize(TwitterConfig config) {
        TwitterCore.instance = new TwitterCore(config);
        if (config.debug) config.logger.d("Twitter", "Twitter kit initialized");
    }
}
