/*
 * Declares one Retrofit endpoint that sends a caller-built request body by PATCH and returns the
 * raw response body.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH

interface AppApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @PATCH("/v1/devices/lang")
    suspend fun updateLanguage(
        @Body body: RequestBody
    ): ResponseBody
}
