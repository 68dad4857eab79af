/* Stand-in for the Twitter kit's TwitterCore: the auth config and the sessions of the signed-in users. */
package internal.com.twitter.sdk.android.core;

public class TwitterCore {
    static TwitterCore instance;

    private final TwitterAuthConfig authConfig;
    private final SessionManager sessionManager = new SessionManager();

    TwitterCore(TwitterConfig config) { this.authConfig = config.authConfig; }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        return instance;
    }

    public TwitterAuthConfig getAuthConfig() { return authConfig; }

    public SessionManager getSessionManager() { return sessionManager; }
}
