/*
 * Declares the Retrofit calls behind a word wolf game in a room session: listing content,
 * starting, changing talk time, voting, judging and reading the result. Every session call builds
 * the same path from group, room and session ids and adds a final segment. All calls for one game
 * must therefore pass the same three ids.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * ワードウルフのAPI
 */

interface WordWolfApi {

    // ワードウルフ
    @GET("/v1/wordwolf_contents")
    suspend fun getCategories(): ResponseBody

    /**
     * A GET on the bare wordwolf path reads the session's game, while a POST on the same path
     * starts one through postStartGame.
     */
    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/wordwolf")
    suspend fun getResult(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long): ResponseBody

    /**
     * Takes no body, so the path alone triggers the judge step.
     */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/wordwolf/judge")
    suspend fun patchJudge(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long): ResponseBody

    /**
     * The body carries the new duration, which is POSTed to change_duration under the session.
     */
    @POST("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/wordwolf/change_duration")
    suspend fun postChangeTalkTime(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody): ResponseBody

    /**
     * Despite the post prefix, this is a PATCH to the vote segment, and the body holds the vote.
     */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/wordwolf/vote")
    suspend fun postVotePlayer(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody): ResponseBody

    /**
     * Shares its path with getResult, differing only in the method and the body.
     */
    @POST("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/{sessionId}/wordwolf")
    suspend fun postStartGame(
        @Path("chatGroupId") chatGroupId: Long,
        @Path("chatGroupRoomId") chatGroupRoomId: Long,
        @Path("sessionId") sessionId: Long,
        @Body body: RequestBody): ResponseBody

}
