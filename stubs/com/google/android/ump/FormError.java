/* Stand-in for Google UMP's FormError: an error code and message; only the message is kept. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(int errorCode, String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
    }
}
