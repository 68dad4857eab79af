/* Stand-in for the Twitter kit's Callback: the success or failure of a kit request. */
package internal.com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
