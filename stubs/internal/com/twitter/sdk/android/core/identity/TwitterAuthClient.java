/*
 * Stand-in for the Twitter kit's TwitterAuthClient. authorize starts the authorization screen
 * (action ACTION_AUTHORIZE, with the consumer key) for a result; onActivityResult builds the
 * session from the result intent's extras (EXTRA_TOKEN, EXTRA_SECRET, EXTRA_USER_ID,
 * EXTRA_SCREEN_NAME) and makes it the active one. requestEmail asks the REST API for the user's
 * e-mail through twitter4j (account/verify_credentials at its configured REST base URL).
 */
package internal.com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import internal.com.twitter.sdk.android.core.Callback;
import internal.com.twitter.sdk.android.core.Result;
import internal.com.twitter.sdk.android.core.TwitterAuthConfig;
import internal.com.twitter.sdk.android.core.TwitterAuthToken;
import internal.com.twitter.sdk.android.core.TwitterCore;
import internal.com.twitter.sdk.android.core.TwitterException;
import internal.com.twitter.sdk.android.core.TwitterSession;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "internal.com.twitter.sdk.android.core.AUTHORIZE";
    public static final String EXTRA_CONSUMER_KEY = "consumer_key";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_SECRET = "secret";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_SCREEN_NAME = "screen_name";

    private final TwitterCore twitterCore = TwitterCore.getInstance();
    private Callback<TwitterSession> pending;

    public int getRequestCode() { return twitterCore.getAuthConfig().getRequestCode(); }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null || activity.isFinishing()) {
            callback.failure(new TwitterException("Cannot authorize, activity is not available."));
            return;
        }
        pending = callback;
        // Targets an activity in the app's own package under this action, not the Twitter app or
        // the kit's web sign-in screen.
        Intent intent = new Intent(ACTION_AUTHORIZE).setPackage(activity.getPackageName())
                .putExtra(EXTRA_CONSUMER_KEY, twitterCore.getAuthConfig().getConsumerKey());
        activity.startActivityForResult(intent, getRequestCode());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != getRequestCode() || pending == null) return;
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            callback.failure(new TwitterException(resultCode == Activity.RESULT_CANCELED ? "Authorization canceled." : "Authorization failed."));
            return;
        }
        TwitterSession session = new TwitterSession(
                new TwitterAuthToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_SECRET)),
                data.getLongExtra(EXTRA_USER_ID, 0), data.getStringExtra(EXTRA_SCREEN_NAME));
        twitterCore.getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        TwitterAuthConfig auth = twitterCore.getAuthConfig();
        ConfigurationBuilder conf = new ConfigurationBuilder().setIncludeEmailEnabled(true)
                .setOAuthConsumerKey(auth.getConsumerKey()).setOAuthConsumerSecret(auth.getConsumerSecret())
                .setOAuthAccessToken(session.getAuthToken().token).setOAuthAccessTokenSecret(session.getAuthToken().secret);
        String email;
        try {
            // Runs synchronously on the calling thread through twitter4j, whereas the Twitter kit
            // sends this request asynchronously and calls back later.
            email = new TwitterFactory(conf.build()).getInstance().verifyCredentials().getEmail();
        } catch (twitter4j.TwitterException e) {
            callback.failure(new TwitterException("Failed to get the e-mail address.", e));
            return;
        }
        callback.success(new Result<>(email));
    }
}
