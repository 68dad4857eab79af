/*
 * Lists external apps with a GET and reports installations by posting a caller-built body, both as
 * suspending calls returning raw bodies.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RegisterGameApi {

    @GET("/v1/external_apps")
    suspend fun fetchExternalApps(): ResponseBody

    @POST("/v1/external_app_installations")
    suspend fun postExternalApps(
        @Body body: RequestBody
    ): ResponseBody
}
