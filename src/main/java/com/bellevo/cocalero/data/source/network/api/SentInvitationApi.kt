/*
 * Declares Retrofit calls for stamp invitations and for notifying a room session about a game.
 * Each call returns the raw ResponseBody for the caller to parse and close.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SentInvitationApi {

    @POST("/v1/users/{id}/stamp_invitations")
    suspend fun postStampInvitation(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    @PATCH("/v1/users/{id}/stamp_invitations/{stampInvitationId}")
    suspend fun approveStampInvitation(
        @Path("id") id: Long,
        @Path("stampInvitationId") stampInvitationId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /**
     * The nested path needs all three ids, for group, room and session, and the body carries the
     * notification contents.
     */
    @POST("/v1/chat_groups/{groupId}/chat_group_rooms/{roomId}/chat_group_room_sessions/{sessionId}/general_game/notify")
    suspend fun pushGameNotification(
        @Path("groupId") groupId: Long,
        @Path("roomId") roomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody
    ): ResponseBody
}
