/*
 * Stand-in for the MyChips offerwall SDK's entry point: Init keeps the app id, and the setters keep
 * the user attributes that the offerwall is opened with (see controller.MCOfferwallController).
 */
package io.mychips.offerwall;

import android.content.Context;
import io.mychips.offerwall.domain.MCGenderEnum;

public final class MCOfferwallSDK {
    public static String appId;
    public static String userId;
    public static String affSub1;
    public static String advertisingId;
    public static Integer age;
    public static MCGenderEnum gender;

    public static void Init(Context context, String appId) { MCOfferwallSDK.appId = appId; }

    public static void SetUserId(String userId) { MCOfferwallSDK.userId = userId; }

    public static void SetAffSub1(String affSub1) { MCOfferwallSDK.affSub1 = affSub1; }

    public static void SetAdvertisingId(String advertisingId) { MCOfferwallSDK.advertisingId = advertisingId; }

    public static void SetAge(int age) { MCOfferwallSDK.age = age; }

    public static void SetGender(MCGenderEnum gender) { MCOfferwallSDK.gender = gender; }
}
