/*
 * Wraps the WordWolfApi calls for one word-wolf game: listing categories, starting a game,
 * changing talk time, voting, judging and fetching the result. Every call except getCategories is
 * addressed by chat group, room and session ids. Each call returns the response body as a string
 * inside an ApiResult produced by safeApiCall. The three post calls send a multipart form with a
 * single "wordwolf" field whose text is built by string interpolation, not by a JSON encoder. The
 * injected api field must be set before any call.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.WordWolfApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody

class WordWolfRepository @Inject constructor() {
    @Inject
    lateinit var api: WordWolfApi

    suspend fun getCategories(): ApiResult<String> {
        return safeApiCall {
            api.getCategories().string()
        }
    }

    suspend fun postStartGame(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        category: Long,
        numberOfWolves: Int
    ): ApiResult<String> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // For example, category 3 and numberOfWolves 1 give the text
        // "{category:3,number_of_wolves:1}".
        builder.addFormDataPart("wordwolf", "{category:${category},number_of_wolves:${numberOfWolves}}")

        val body = builder.build()
        return safeApiCall {
            api.postStartGame(
                chatGroupId = chatGroupId,
                chatGroupRoomId = chatGroupRoomId,
                sessionId = sessionId,
                body = body
            ).string()
        }
    }

    suspend fun postChangeTalkTime(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        isPlus: Boolean,
        gameFinishTime: Int,
    ): ApiResult<String> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // For example, isPlus true and gameFinishTime 120 give "{is_plus:
        // true,game_finish_time:120}"; values are written unquoted, exactly as Kotlin prints them.
        builder.addFormDataPart("wordwolf", "{is_plus: ${isPlus},game_finish_time:${gameFinishTime}}")

        val body = builder.build()
        return safeApiCall {
            api.postChangeTalkTime(
                chatGroupId = chatGroupId,
                chatGroupRoomId = chatGroupRoomId,
                sessionId = sessionId,
                body = body
            ).string()
        }
    }

    suspend fun postVotePlayer(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        fromId: Long,
        toId: Long
    ): ApiResult<String> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // For example, fromId 5 and toId 9 give "{vote: {from_id: 5, to_id: 9}}", nesting voter
        // and target ids under vote.
        builder.addFormDataPart("wordwolf", "{vote: {from_id: $fromId, to_id: $toId}}")

        val body = builder.build()
        return safeApiCall {
            api.postVotePlayer(
                chatGroupId = chatGroupId,
                chatGroupRoomId = chatGroupRoomId,
                sessionId = sessionId,
                body = body
            ).string()
        }
    }

    /**
     * Sends no request body; the three ids alone identify the session to judge.
     */
    suspend fun patchJudge(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long
    ): ApiResult<String> {
        return safeApiCall {
            api.patchJudge(
                chatGroupId = chatGroupId,
                chatGroupRoomId = chatGroupRoomId,
                sessionId = sessionId
            ).string()
        }
    }

    /**
     * Like patchJudge, this passes only the ids and returns the body text unparsed.
     */
    suspend fun getResult(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long
    ): ApiResult<String> {
        return safeApiCall {
            api.getResult(
                chatGroupId = chatGroupId,
                chatGroupRoomId = chatGroupRoomId,
                sessionId = sessionId
            ).string()
        }
    }
}
