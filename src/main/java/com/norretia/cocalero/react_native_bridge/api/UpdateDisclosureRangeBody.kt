/*
 * Passes id and the disclosureRange string unchanged to module.repository.updateDisclosureRange,
 * wrapped in resultToPromise with the caller's promise.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise

suspend fun updateDisclosureRangeBody(promise: Promise, module: ScreenModule, id: Long, disclosureRange: String) {
    resultToPromise(promise) { module.repository.updateDisclosureRange(id, disclosureRange) }
}
