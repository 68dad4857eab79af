/*
 * Check how safeApiCall turns a suspending call's outcome into an ApiResult. A returned value, an
 * UnderMaintenanceException, a Retrofit HttpException and any other exception each map to their
 * own case.
 */
package com.bellevo.cocalero.data.source.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class SafeApiCallTest {
    /**
     * runBlocking makes each call hand its ApiResult straight back to the assertion.
     */
    private fun <T> run(call: suspend () -> T) = runBlocking { safeApiCall(Dispatchers.Unconfined, call) }

    @Test
    fun mapsEachOutcome() {
        assertEquals(ApiResult.Success("ok"), run { "ok" })
        assertEquals(ApiResult.UnderMaintenanceError, run { throw UnderMaintenanceException() })
        val http = HttpException(Response.error<String>(404, """{"e":1}""".toResponseBody()))
        // The expected Error carries the HTTP status and the raw error-body text, here 404 and
        // that JSON string.
        assertEquals(ApiResult.Error(404, """{"e":1}"""), run { throw http })
        // The cast fails the test if another case comes back. The message check shows the thrown
        // exception itself is kept.
        val other = run { throw IllegalStateException("boom") } as ApiResult.UnexpectedError
        assertEquals("boom", other.exception.message)
    }
}
