/*
 * Declares chat-group endpoints as suspending Retrofit calls keyed by a group id in the path. Each
 * returns the unparsed response body, so callers decode it; a non-2xx status throws HttpException,
 * which safeApiCall turns into ApiResult.Error.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatGroupApi {
    /**
     * Paths start with a slash, so Retrofit resolves them against the base URL's host and drops
     * any path the base URL carries.
     */
    @GET("/v1/chat_groups")
    suspend fun fetchChatGroups(): ResponseBody

    @GET("/v1/chat_groups/{chatGroupId}")
    suspend fun fetchChatGroup(
        @Path("chatGroupId") chatGroupId: Long
    ): ResponseBody

    /**
     * Differs from leaveChatGroup only by the kick_user segment; both send a caller-built body.
     */
    @HTTP(method = "DELETE", path = "/v1/chat_groups/{chatGroupId}/chat_group_users/kick_user", hasBody = true)
    suspend fun kickUserFromChatGroup(
        @Path("chatGroupId") chatGroupId: Long,
        @Body body: RequestBody
    ): ResponseBody

    @HTTP(method = "DELETE", path = "/v1/chat_groups/{chatGroupId}/chat_group_users", hasBody = true)
    suspend fun leaveChatGroup(
        @Path("chatGroupId") chatGroupId: Long,
        @Body body: RequestBody
    ): ResponseBody

    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms")
    suspend fun fetchChatGroupRooms(
        @Path("chatGroupId") chatGroupId: Long
    ): ResponseBody

    @POST("/v1/chat_groups/{chatGroupId}/chat_group_blocked_users")
    suspend fun blockUser(
        @Path("chatGroupId") chatGroupId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /**
     * Both ids go in the path, so this call needs no body, unlike blockUser.
     */
    @DELETE("/v1/chat_groups/{chatGroupId}/chat_group_blocked_users/{blockedUserId}")
    suspend fun unblockUser(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("blockedUserId") blockedUserId: Long
    ): ResponseBody

    @GET("/v1/chat_groups/{chatGroupId}/chat_group_blocked_users")
    suspend fun blockedUsers(
        @Path("chatGroupId") chatGroupId: Long
    ): ResponseBody

    /**
     * Shares the chat_group_users prefix with the two DELETE calls but updates by PATCH.
     */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_users/notification")
    suspend fun updateNotification(
        @Path("chatGroupId") chatGroupId: Long,
        @Body body: RequestBody
    ): ResponseBody

    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_users/transfer_owner")
    suspend fun transferOwner(
        @Path("chatGroupId") chatGroupId: Long,
        @Body body: RequestBody
    ): ResponseBody
}
