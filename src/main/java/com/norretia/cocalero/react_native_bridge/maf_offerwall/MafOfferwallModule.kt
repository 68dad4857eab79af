/*
 * Forwards user attributes from React Native to the MyChips offerwall SDK and opens the offerwall
 * on the current activity. Each setter is a direct pass-through to a static SDK setter, so the
 * values live in the SDK rather than in this module. For the data to take effect, the setters are
 * expected to be called before showOfferwallWeb.
 */
package com.norretia.cocalero.react_native_bridge.maf_offerwall

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import io.mychips.offerwall.MCOfferwallSDK
import io.mychips.offerwall.controller.MCOfferwallController
import io.mychips.offerwall.domain.MCGenderEnum

class MafOfferwallModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "MafOfferwallModule"
    }

    override fun getName() = NAME

    /**
     * The JS unique id becomes the SDK user id.
     */
    @ReactMethod fun setUniqueId(uniqueId: String) {
        MCOfferwallSDK.SetUserId(uniqueId)
    }

    /**
     * The JS user id is not passed as the SDK user id; it goes into the SDK's affiliate sub-id 1
     * field.
     */
    @ReactMethod fun setUserId(userId: String) {
        MCOfferwallSDK.SetAffSub1(userId)
    }

    @ReactMethod fun setAdvertisingId(adId: String) {
        MCOfferwallSDK.SetAdvertisingId(adId)
    }

    @ReactMethod fun setAge(age: Int) {
        MCOfferwallSDK.SetAge(age)
    }

    /**
     * The match is exact and case-sensitive, so "man" maps to MALE, "woman" to FEMALE, and
     * anything else, such as "Man" or "", maps to OTHER.
     */
    @ReactMethod fun setGender(gender: String) {
        MCOfferwallSDK.SetGender(if(gender == "man") {
            MCGenderEnum.MALE
        }else if(gender == "woman") {
            MCGenderEnum.FEMALE
        }else{
            MCGenderEnum.OTHER
        })
    }

    @ReactMethod fun showOfferwallWeb(adUnitId: String) {
        val currentActivity = currentActivity
        // When no activity is in the foreground the call silently does nothing, since the
        // controller needs an activity to show the offerwall.
        if (currentActivity === null) {
            return
        }

        MCOfferwallController(currentActivity).Show(adUnitId)
    }
}
