/* Stand-in for the LINE SDK's LineAccessToken: the token, its lifetime and when it was issued. */
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineAccessToken implements Serializable {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }

    public String getTokenString() { return tokenString; }

    public long getExpiresInMillis() { return expiresInMillis; }

    public long getIssuedClientTimeMillis() { return issuedClientTimeMillis; }
}
