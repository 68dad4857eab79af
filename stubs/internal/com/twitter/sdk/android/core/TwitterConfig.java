/* Stand-in for the Twitter kit's TwitterConfig: logger, auth config and debug flag (the context is only checked). */
package internal.com.twitter.sdk.android.core;

import android.content.Context;
import android.util.Log;

/**
 * Lacks the executor service that the Twitter kit's config also carries.
 */
public class TwitterConfig {
    final Logger logger;
    final TwitterAuthConfig authConfig;
    final boolean debug;

    private TwitterConfig(Logger logger, TwitterAuthConfig authConfig, boolean debug) {
        this.logger = logger;
        this.authConfig = authConfig;
        this.debug = debug;
    }

    public static class Builder {
        private Logger logger = new DefaultLogger(Log.INFO);
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("Context must not be null.");
        }

        public Builder logger(Logger logger) { this.logger = logger; return this; }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) { this.authConfig = authConfig; return this; }

        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public TwitterConfig build() { return new TwitterConfig(logger, authConfig, debug); }
    }
}
