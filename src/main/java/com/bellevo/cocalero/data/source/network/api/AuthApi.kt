/*
 * Declares user account endpoints as suspending Retrofit calls; each returns the raw body and, on
 * a non-2xx status, throws HttpException, which safeApiCall maps to ApiResult.Error.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @GET("/v2/user/unique_id_candidate")
    suspend fun fetchUniqueIdCandidate(): ResponseBody

    @DELETE("/v2/user")
    suspend fun deleteUser(): ResponseBody

    @POST("/v2/users")
    suspend fun createUser(
        @Body body: RequestBody
    ): ResponseBody

    @POST("/v1/users/{id}/init")
    suspend fun initUser(
        @Path("id") id: Int
    ): ResponseBody
}
