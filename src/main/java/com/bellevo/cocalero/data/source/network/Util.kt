/*
 * Runs a suspending call on a dispatcher, IO by default, and turns its value or any thrown failure
 * into an ApiResult, so callers branch on the result instead of catching.
 */
package com.bellevo.cocalero.data.source.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    call: suspend () -> T
): ApiResult<T> {
    return withContext(dispatcher) {
        try {
            ApiResult.Success(call.invoke())
        } catch (t: Throwable) {
            when (t) {
                is UnderMaintenanceException -> ApiResult.UnderMaintenanceError
                is HttpException -> {
                    val code = t.code()
                    // Reads the error body as text, or an empty string when there is no response
                    // or no body.
                    val errorResponse = t.response()?.errorBody()?.string() ?: ""
                    ApiResult.Error(code, errorResponse)
                }
                else -> ApiResult.UnexpectedError(t as? Exception ?: Exception(t.message, t.cause))
            }
        }
    }
}
