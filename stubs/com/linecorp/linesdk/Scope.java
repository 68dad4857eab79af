/* Stand-in for the LINE SDK's Scope: a permission asked for at login, by its code. */
package com.linecorp.linesdk;

import java.io.Serializable;

public class Scope implements Serializable {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    private final String code;

    public Scope(String code) { this.code = code; }

    public String getCode() { return code; }

    @Override
    public boolean equals(Object o) { return o instanceof Scope && ((Scope) o).code.equals(code); }

    @Override
    public int hashCode() { return code.hashCode(); }

    @Override
    public String toString() { return code; }
}
