/*
 * Declares device and login endpoints as suspending calls returning raw bodies.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface InitializeApi {
    /**
     * A MultipartBody supplies its own multipart content type and boundary.
     */
    @POST("/v1/devices")
    suspend fun createOrUpdateDevice(
        @Body body: MultipartBody
    ): ResponseBody

    @GET("/v1/users/android_login")
    suspend fun searchUsers(): ResponseBody
}
