/*
 * Tells JavaScript, through the module UMP, whether ads may be shown under the User Messaging
 * Platform consent state. canShowAd takes the current activity and starts a consent info update on
 * the UI thread. The promise is then settled from one of three places: the success callback, the
 * failure callback or the catch around the request. Only a missing activity rejects; every other
 * failure resolves false, so callers always get a boolean otherwise.
 */
package com.norretia.cocalero.react_native_bridge.ump

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.bellevo.cocalero.util.Logger

class UMPModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  companion object {
    const val REACT_NAME = "UMP"
  }

  override fun getName(): String {
    return REACT_NAME
  }

  /**
   * simpleName is null for anonymous classes, so the module name serves as the fallback log tag.
   */
  private val tag = UMPModule::class.simpleName ?: REACT_NAME

  @ReactMethod
  fun canShowAd(promise: Promise) {
    val activity = currentActivity

    if (activity == null) {
      promise.reject("NO_ACTIVITY", "Activity is null")
      return
    }

    // Request parameters carry no extra settings.
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    val params = ConsentRequestParameters.Builder()
      .build()
    // The request starts on the main thread, and the promise stays pending until one of the
    // callbacks below runs.
    activity.runOnUiThread {
      try {
        consentInformation.requestConsentInfoUpdate(
          activity,
          params,
          {
            fun isConsentStatusOk(status: Int): Boolean {
              return status ==
                ConsentInformation.ConsentStatus.OBTAINED ||
                status ==
                ConsentInformation.ConsentStatus.NOT_REQUIRED
            }

            fun isPrivacyOptionsRequirementStatusNotRequired(status: ConsentInformation.PrivacyOptionsRequirementStatus) =
              status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED

            // Resolves true only when consent is OBTAINED or NOT_REQUIRED and privacy options are
            // NOT_REQUIRED. For example, OBTAINED with privacy options REQUIRED resolves false.
            promise.resolve(
              isConsentStatusOk(consentInformation.consentStatus) &&
                isPrivacyOptionsRequirementStatusNotRequired(
                  consentInformation.privacyOptionsRequirementStatus
                )
            )
          },
          { requestConsentError ->
            Logger.w(tag, "Consent info update failed: " + requestConsentError.message)
            // A failed update resolves false rather than rejecting, so JavaScript treats it as no
            // permission to show ads.
            promise.resolve(false)
          }
        )
      } catch (e: Exception) {
        // Exceptions thrown while starting the request also resolve false.
        Logger.e(tag, "Error calling requestConsentInfoUpdate: " + e.message)
        promise.resolve(false)
      }
    }
  }
}
