/*
 * Stand-in for the MyChips offerwall SDK's controller: Show starts the offerwall screen for an ad
 * unit as an intent (action ACTION_SHOW) carrying the app id and the user attributes set on
 * MCOfferwallSDK. Nothing is shown before MCOfferwallSDK.Init.
 */
package io.mychips.offerwall.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import io.mychips.offerwall.MCOfferwallSDK;

public class MCOfferwallController {
    public static final String ACTION_SHOW = "io.mychips.offerwall.SHOW";

    private final Activity activity;

    public MCOfferwallController(Activity activity) { this.activity = activity; }

    public void Show(String adUnitId) {
        if (MCOfferwallSDK.appId == null) {
            Log.w("MCOfferwall", "MCOfferwallSDK.Init was not called");
            return;
        }
        Intent intent = new Intent(ACTION_SHOW).setPackage(activity.getPackageName())
                .putExtra("app_id", MCOfferwallSDK.appId)
                .putExtra("ad_unit_id", adUnitId)
                .putExtra("user_id", MCOfferwallSDK.userId)
                .putExtra("aff_sub1", MCOfferwallSDK.affSub1)
                .putExtra("advertising_id", MCOfferwallSDK.advertisingId)
                .putExtra("age", MCOfferwallSDK.age)
                .putExtra("gender", MCOfferwallSDK.gender == null ? null : MCOfferwallSDK.gender.name());
        activity.startActivity(intent);
    }
}
