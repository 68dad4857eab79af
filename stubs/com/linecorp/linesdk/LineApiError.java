/* Stand-in for the LINE SDK's LineApiError: an HTTP response code and a message. */
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineApiError implements Serializable {
    public static final LineApiError DEFAULT = new LineApiError(-1, null);

    private final int httpResponseCode;
    private final String message;

    public LineApiError(int httpResponseCode, String message) {
        this.httpResponseCode = httpResponseCode;
        this.message = message;
    }

    public LineApiError(String message) { this(-1, message); }

    @Override
    public String toString() { return "LineApiError{httpResponseCode=" + httpResponseCode + ", message='" + message + "'}"; }
}
