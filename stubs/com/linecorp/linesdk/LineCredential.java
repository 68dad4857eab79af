/* Stand-in for the LINE SDK's LineCredential: the access token and the scopes it was granted. */
package com.linecorp.linesdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineCredential implements Serializable {
    private final LineAccessToken accessToken;
    private final ArrayList<Scope> scopes;

    public LineCredential(LineAccessToken accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
        this.scopes = new ArrayList<>(scopes);
    }

    public LineAccessToken getAccessToken() { return accessToken; }

    public List<Scope> getScopes() { return scopes; }
}
