/*
 * Wraps the content session calls of a chat group room: start, join, leave, finish and reset.
 * Start and join send their fields as multipart form parts with bracketed keys, while the other
 * calls pass only ids. Every call goes through safeApiCall and yields the response body as a
 * string. The api field is field-injected and must be set before any call.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.ContentApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody

class ContentRepository @Inject constructor() {

    @Inject
    lateinit var api: ContentApi

    suspend fun startContent(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        contentId: Long,
        appType: String,
        userIds: List<Long>,
    ): ApiResult<String?> {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("chat_group_room_session[app_id]", contentId.toString())
        multipartBuilder.addFormDataPart("chat_group_room_session[app_type]", appType)
        // User ids go out as one part, wrapped in braces and joined with ", ", so [3, 7] becomes
        // "{3, 7}"; an empty list yields "{}".
        multipartBuilder.addFormDataPart("chat_group_room_session[user_ids]", "{${userIds.joinToString()}}")
        val multipart = multipartBuilder.build()
        return safeApiCall {
            api.startContent(chatGroupId, chatGroupRoomId, multipart).string()
        }
    }

    suspend fun leaveContent(chatGroupId: Long, chatGroupRoomId: Long, sessionId: Long, sessionUserId: Long): ApiResult<String?> =
        safeApiCall { api.leaveContent(chatGroupId, chatGroupRoomId, sessionId, sessionUserId).string() }

    suspend fun finishContent(chatGroupId: Long, chatGroupRoomId: Long, sessionId: Long): ApiResult<String?> =
        safeApiCall { api.finishContent(chatGroupId, chatGroupRoomId, sessionId).string() }

    suspend fun joinContent(
        chatGroupId: Long,
        chatGroupRoomId: Long,
        sessionId: Long,
        userId: Long,
        isOwner: Boolean,
        isObserver: Boolean,
    ): ApiResult<String?> {
        // Each flag becomes its own form part, with the text "true" or "false".
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("chat_group_room_session_user[user_id]", userId.toString())
        multipartBuilder.addFormDataPart("chat_group_room_session_user[is_owner]", isOwner.toString())
        multipartBuilder.addFormDataPart("chat_group_room_session_user[is_observer]", isObserver.toString())
        val multipart = multipartBuilder.build()
        return safeApiCall {
            api.joinContent(chatGroupId, chatGroupRoomId, sessionId, multipart).string()
        }
    }

    /**
     * Reset takes the same ids as finishContent and, like it, sends no body.
     */
    suspend fun resetContent(chatGroupId: Long, chatGroupRoomId: Long, sessionId: Long): ApiResult<String?> =
        safeApiCall { api.resetContent(chatGroupId, chatGroupRoomId, sessionId).string() }
}
