/*
 * Turns chat group operations into ChatGroupApi requests and returns each response body as text
 * wrapped in an ApiResult. Reads go straight to the API. Write actions first build a multipart
 * form carrying the target user ID, then call the matching endpoint. Every network call and its
 * body read run inside safeApiCall, so callers branch on the ApiResult rather than on a raw
 * response. No state is kept between calls except the injected api.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.ChatGroupApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody

class ChatGroupRepository @Inject constructor() {

    /**
     * Field-injected rather than passed to the constructor, so the injector must set it before any
     * method runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: ChatGroupApi

    suspend fun fetchChatGroup(chatGroupId: Long) : ApiResult<String?> = safeApiCall {
        // The string() read of the body sits inside the safeApiCall block, so it is part of the
        // wrapped call, not done afterwards.
        api.fetchChatGroup(chatGroupId = chatGroupId).string()
    }

    suspend fun fetchChatGroups() : ApiResult<String?> = safeApiCall {
        api.fetchChatGroups().string()
    }

    suspend fun fetchChatGroupRooms(chatGroupId: Long) : ApiResult<String?> = safeApiCall {
        api.fetchChatGroupRooms(chatGroupId = chatGroupId).string()
    }

    suspend fun kickUserFromChatGroup(chatGroupId: Long, userId: Long) : ApiResult<String?> {

        // The form is built before safeApiCall, outside its wrapper; a userId of 42 becomes the
        // text part user_id=42.
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                addFormDataPart("user_id", userId.toString())
            }
            .build()

        return safeApiCall {
            api.kickUserFromChatGroup(chatGroupId, multipartBody).string()
        }
    }

    suspend fun blockedUsers(chatGroupId: Long) : ApiResult<String?> = safeApiCall {
        api.blockedUsers(chatGroupId = chatGroupId).string()
    }

    suspend fun blockUser(chatGroupId: Long, userId: Long) : ApiResult<String?> {

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                addFormDataPart("user_id", userId.toString())
            }
            .build()

        return safeApiCall {
            api.blockUser(chatGroupId, multipartBody).string()
        }
    }

    suspend fun unblockUser(chatGroupId: Long, blockUserId: Long) : ApiResult<String?> {
        return safeApiCall {
            // Unlike the other write actions, this sends no form body; blockUserId goes to the API
            // method as a plain argument.
            api.unblockUser(chatGroupId, blockUserId).string()
        }
    }

    suspend fun transferOwner(chatGroupId: Long, userId: Long) : ApiResult<String?> {

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                addFormDataPart("user_id", userId.toString())
            }
            .build()

        return safeApiCall {
            api.transferOwner(chatGroupId, multipartBody).string()
        }
    }

    suspend fun updateNotification(chatGroupId: Long, userId: Long, notification: Boolean) : ApiResult<String?> {

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                addFormDataPart("user_id", userId.toString())
                // The flag is embedded in one text value, so false is sent as the text
                // {notification: false}.
                addFormDataPart("chat_group_user", "{notification: $notification}")
            }
            .build()

        return safeApiCall {
            api.updateNotification(chatGroupId, multipartBody).string()
        }
    }

    suspend fun leaveChatGroup(chatGroupId: Long, userId: Long) : ApiResult<String?> {

        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                // Same single user_id form as the kick, block and transfer requests.
                addFormDataPart("user_id", userId.toString())
            }
            .build()

        return safeApiCall {
            api.leaveChatGroup(chatGroupId, multipartBody).string()
        }
    }

}
