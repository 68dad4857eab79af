/*
 * Declares invitation endpoints as unexecuted Retrofit Calls: two lookups by query, and posts of
 * caller-built bodies.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InvitationApi {
    /**
     * Sends the id as userId after the fixed type query, so fetchUser(7) requests
     * /v1/invitations/?type=friend&userId=7.
     */
    @GET("/v1/invitations/?type=friend")
    fun fetchUser(
        @Query("userId") userId: Long
    ): Call<ResponseBody>

    @GET("/v1/invitations/?type=group")
    fun fetchGroup(
        @Query("user_id") userId: Long,
        @Query("chat_group_id") groupId: Long
    ): Call<ResponseBody>

    @POST("/v1/invitations/encrypt")
    fun encrypt(
        @Body invitation: RequestBody
    ): Call<ResponseBody>

    @POST("/v1/invitations/decrypt")
    fun decrypt(
        @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("/v1/invitations/accept_friend_request")
    fun approvedFriendRequest(
        @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("/v1/invitations/join_chat_group")
    fun joinGroup(
        @Body invitation: RequestBody
    ): Call<ResponseBody>
}
