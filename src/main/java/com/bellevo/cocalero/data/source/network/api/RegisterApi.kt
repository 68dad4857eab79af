/*
 * Declares two login endpoints that post multipart form bodies as suspending calls; a non-2xx
 * status throws HttpException for safeApiCall to map.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterApi {
    @POST("/v2/users/guest_login")
    suspend fun postLogin(
        @Body body: MultipartBody
    ): ResponseBody

    @POST("/v1/third_party_accounts/login")
    suspend fun thirdPartyAccountLogin(
        @Body body: MultipartBody
    ): ResponseBody
}
