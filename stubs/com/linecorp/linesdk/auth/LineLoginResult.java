/* Stand-in for the LINE SDK's LineLoginResult: how a login ended, with profile and credential on success. */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import java.io.Serializable;

/**
 * Serializable here, unlike the LINE SDK's Parcelable result, and it has no ID token or friendship
 * status.
 */
public class LineLoginResult implements Serializable {
    private final LineApiResponseCode responseCode;
    private final LineProfile lineProfile;
    private final LineCredential lineCredential;
    private final LineApiError errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineCredential lineCredential,
                           LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineProfile = lineProfile;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public static LineLoginResult error(LineApiResponseCode responseCode, LineApiError errorData) {
        return new LineLoginResult(responseCode, null, null, errorData);
    }

    public LineApiResponseCode getResponseCode() { return responseCode; }

    public LineProfile getLineProfile() { return lineProfile; }

    public LineCredential getLineCredential() { return lineCredential; }

    public LineApiError getErrorData() { return errorData; }

    @Override
    public String toString() {
        return "LineLoginResult{responseCode=" + responseCode + ", lineProfile=" + lineProfile + ", errorData=" + errorData + "}";
    }
}
