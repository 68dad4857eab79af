/*
 * Declares room endpoints as Retrofit Call objects rather than suspend functions, so nothing is
 * sent until the caller runs execute or enqueue, and a non-2xx status arrives as an unsuccessful
 * Response rather than an HttpException.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface CurrentRoomApi {

    @POST("/v2/chat_groups/{id}/chat_group_rooms")
    fun createFreeRoom(
        @Path("id") id: Long,
        @Body body: RequestBody
    ): Call<ResponseBody>

    /**
     * The current user id goes in the path and the rest of the request in the body.
     */
    @POST("/v1/users/{currentUserId}/user_friends/confirm_joined_room")
    fun checkFriendCreatedFreeRoom(
        @Path("currentUserId") currentUserId: Long,
        @Body body: RequestBody
    ): Call<ResponseBody>

    /**
     * This and the next three methods share one path; only the HTTP verb picks fetching, updating,
     * creating or deleting the room's user records.
     */
    @GET("/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_users")
    fun fetchVoiceRoomUsers(
        @Path("id") id: Long,
        @Path("roomId") roomId: Long
    ): Call<ResponseBody>

    @PATCH("/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_users")
    fun updateVoiceRoomUsers(
        @Path("id") id: Long,
        @Path("roomId") roomId: Long,
        @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_users")
    fun createVoiceRoomUsers(
        @Path("id") id: Long,
        @Path("roomId") roomId: Long,
        @Body body: RequestBody
    ): Call<ResponseBody>

    @DELETE("/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_users")
    fun deleteVoiceRoomUsers(
        @Path("id") id: Long,
        @Path("roomId") roomId: Long
    ): Call<ResponseBody>
}
