/*
 * Fetches client configuration; the version string is sent as the version query parameter,
 * URL-encoded by Retrofit.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

interface ClientConfigApi {
    @GET("/client_config")
    suspend fun fetchClientConfig(
        @Query("version") version: String
    ): ResponseBody
}
