/*
 * Declares endpoints for sessions nested under a chat group room, each path built from ids ordered
 * group, room, session, then session user. startContent posts to the sessions collection; the
 * other calls address one session by sessionId, and leaveContent one session user within it. All
 * are suspending and return the raw body.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ContentApi {

    @POST("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/reset")
    suspend fun resetContent(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long
    ): ResponseBody

    /**
     * Joining posts a new session user with a caller-built body; leaveContent deletes one by
     * sessionUserId.
     */
    @POST("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/chat_group_room_session_users")
    suspend fun joinContent(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody
    ): ResponseBody

    @DELETE("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/chat_group_room_session_users/{sessionUserId}")
    suspend fun leaveContent(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long,
        @Path("sessionUserId") sessionUserId: Long
    ): ResponseBody

    /**
     * Deletes the session resource itself, one level above what leaveContent removes.
     */
    @DELETE("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}")
    suspend fun finishContent(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long
    ): ResponseBody

    /**
     * Takes no sessionId, since it posts to the collection that the other calls index into.
     */
    @POST("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions")
    suspend fun startContent(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Body body: RequestBody
    ): ResponseBody
}
