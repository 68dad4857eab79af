/*
 * Turns the ApiResult of a suspending call into a React Native promise outcome, resolving on
 * success and rejecting with a different error code for each failure kind.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.bellevo.cocalero.data.source.network.ApiResult

suspend fun resultToPromise(promise: Promise, call: suspend () -> ApiResult<String?>) {
    // Each branch settles the promise once: success passes its data string to JavaScript, and HTTP
    // errors carry their status and message in the exception text.
    when (val result = call()) {
        is ApiResult.Success -> {
            promise.resolve(result.data)
        }
        is ApiResult.Error ->
            promise.reject(
                "HTTP_ERROR",
                Exception("""{"status": ${result.status}, "body": ${result.message}}""")
            )
        is ApiResult.UnexpectedError ->
            promise.reject("UNEXPECTED_ERROR", result.exception)
        is ApiResult.UnderMaintenanceError ->
            promise.reject("UNDER_MAINTENANCE_ERROR", "")
    }
}

@JvmName("resultToThisPromise")
suspend fun Promise.resultToPromise(call: suspend () -> ApiResult<String?>) = resultToPromise(this, call)

/** JS numbers reach a ReadableArray as doubles; an array of ids becomes their Long values. */
fun ReadableArray.toLongList(): List<Long> = toArrayList().map { (it as Number).toLong() }
