/*
 * Stand-in for Google UMP's ConsentInformation. An update works out whether consent is needed from
 * the device's region: in the EEA, the UK and Switzerland consent is REQUIRED (OBTAINED once the
 * "consent_obtained" preference is set) and privacy options are REQUIRED; elsewhere both are
 * NOT_REQUIRED. Before the first update both are UNKNOWN.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentInformation {
    private static final List<String> CONSENT_REGIONS = Arrays.asList(("AT BE BG HR CY CZ DK EE FI FR DE GR HU IE IT LV LT "
            + "LU MT NL PL PT RO SK SI ES SE IS LI NO GB CH").split(" "));

    private final Context context;
    private int consentStatus = ConsentStatus.UNKNOWN;
    private PrivacyOptionsRequirementStatus privacyStatus = PrivacyOptionsRequirementStatus.UNKNOWN;

    ConsentInformation(Context context) { this.context = context; }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (activity == null || activity.isFinishing()) {
            onFailure.onConsentInfoUpdateFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "Activity is not available"));
            return;
        }
        String region = context.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase(Locale.ROOT);
        if (CONSENT_REGIONS.contains(region)) {
            boolean obtained = context.getSharedPreferences("ump", Context.MODE_PRIVATE).getBoolean("consent_obtained", false);
            consentStatus = obtained ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
            privacyStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        } else {
            consentStatus = ConsentStatus.NOT_REQUIRED;
            privacyStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() { return consentStatus; }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() { return privacyStatus; }

    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }
}
