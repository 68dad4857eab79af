/*
 * Sends one GET with userId filling the {currentUserId} brace and returns the raw response body
 * for the caller to parse.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface TotalCallTimeApi {

    @GET("/v1/users/{currentUserId}/call_result_in_2021")
    suspend fun callResult(@Path("currentUserId") userId: Long): ResponseBody
}
