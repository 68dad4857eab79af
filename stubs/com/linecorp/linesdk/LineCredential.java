/* Stand-in for the LINE SDK's LineCredential: the access token of a login (the granted scopes are not kept). */
package com.linecorp.linesdk;

import java.io.Serializable;
import java.util.List;

public class LineCredential implements Serializable {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() { return accessToken; }
}
