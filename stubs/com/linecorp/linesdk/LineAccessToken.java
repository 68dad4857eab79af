/* Stand-in for the LINE SDK's LineAccessToken: the token string (its lifetime and issue time are not kept). */
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineAccessToken implements Serializable {
    private final String tokenString;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
    }

    public String getTokenString() { return tokenString; }
}
