/*
 * Finishes onboarding for an id and reports the outcome through a promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

internal suspend fun ScreenModule.finishOnboarding(promise: Promise, id: Long) {
    promise.resultToPromise { finishOnboardingRequest(id) }
}
