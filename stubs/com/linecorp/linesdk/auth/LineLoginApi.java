/*
 * Stand-in for the LINE SDK's LineLoginApi. getLoginIntent makes the intent of the login screen
 * (action ACTION_LOGIN, extras EXTRA_CHANNEL_ID and EXTRA_SCOPES); the screen answers with a result
 * intent holding its LineLoginResult under EXTRA_RESULT, which getLoginResultFromIntent reads back.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.Scope;
import java.util.ArrayList;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_RESULT = "authentication_result";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : params.getScopes()) scopes.add(scope.getCode());
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putStringArrayListExtra(EXTRA_SCOPES, scopes);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("Callback intent is null"));
        }
        Object result = intent.getSerializableExtra(EXTRA_RESULT);
        if (!(result instanceof LineLoginResult)) {
            return LineLoginResult.error(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("Authentication result is not found."));
        }
        return (LineLoginResult) result;
    }
}
