/*
 * Declares Retrofit calls that read, update and delete the video attached to one chat group room.
 * It also repeats the invitation and game-notify calls found in SentInvitationApi. The three video
 * calls address one path built from the group and room ids and differ only in HTTP method. Each
 * returns the raw ResponseBody.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * ビデオに関するAPI
 */
interface VideoApi {

    @POST("/v1/users/{id}/stamp_invitations")
    suspend fun postStampInvitation(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    @PATCH("/v1/users/{id}/stamp_invitations/{stampInvitationId}")
    suspend fun approveStampInvitation(
        @Path("id") id: Long,
        @Path("stampInvitationId") stampInvitationId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /**
     * Has the same path and parameters as pushGameNotification in SentInvitationApi, so either
     * interface sends the same request.
     */
    @POST("/v1/chat_groups/{groupId}/chat_group_rooms/{roomId}/chat_group_room_sessions/{sessionId}/general_game/notify")
    suspend fun pushGameNotification(
        @Path("groupId") groupId: Long,
        @Path("roomId") roomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /** ビデオ情報を取得 */
    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/video")
    suspend fun getVideo(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long
    ): ResponseBody

    /** ビデオを削除 */
    @DELETE("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/video")
    suspend fun deleteVideo(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long
    ): ResponseBody

    /** ビデオを更新 */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/video")
    suspend fun updateVideo(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Body body: RequestBody
    ): ResponseBody

}
