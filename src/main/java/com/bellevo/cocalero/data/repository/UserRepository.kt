/*
 * Wraps each UserApi call used for friends, friend requests, Twitter linking, status visibility,
 * custom status, reports and tokens, and hands back the response as text inside an ApiResult
 * produced by safeApiCall. Methods either pass their arguments straight through or first build a
 * multipart form body with fixed field names, then read the body with string(). Nothing is parsed
 * or cached here, and the only shared state is the injected api, which every method needs to be
 * set first.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.UserApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject
import okhttp3.MultipartBody

class UserRepository @Inject constructor() {
    /**
     * Field injection fills api after the constructor runs, so calling any method before injection
     * completes makes the lateinit read throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: UserApi

    /**
     * The api call and the reading of its body both run inside the safeApiCall block, so the
     * returned ApiResult covers the whole response read as one string.
     */
    suspend fun fetchUserFriends(id: Long, offset: Int): ApiResult<String> =
        safeApiCall { api.fetchUserFriends(id, offset).string() }

    suspend fun fetchMaybeFriends(id: Long, offset: Int): ApiResult<String> =
        safeApiCall { api.fetchMaybeFriends(id, offset).string() }

    suspend fun deleteMaybeFriends(id: Long, toId: Long): ApiResult<String> {
        // FORM makes the body multipart/form-data, and OkHttp's build() rejects a body with no
        // parts, which is why every builder here adds at least one field before build().
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyParts.addFormDataPart("toId", toId.toString())
        val body = bodyParts.build()

        return safeApiCall { api.deleteMaybeFriends(id, body).string() }
    }

    suspend fun fetchTwitterInvitations(id: Long): ApiResult<String> =
        safeApiCall { api.fetchTwitterInvitations(id).string() }

    suspend fun deleteTwitterInvitations(id: Long, toId: Long): ApiResult<String> =
        safeApiCall { api.deleteTwitterInvitations(id, toId).string() }

    suspend fun fetchFriendRequests(id: Long): ApiResult<String> =
        safeApiCall { api.fetchFriendRequests(id).string() }

    suspend fun updateTwitter(id: Long, screenName: String, uid: String, accessToken: String, accessTokenSecret: String): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The bracketed names nest each value under user and user[twitter_attributes], so the four
        // parts must keep these exact keys to be read as one user object.
        bodyParts.addFormDataPart("user[twitter_id]", screenName)
        bodyParts.addFormDataPart("user[twitter_attributes][uid]", uid)
        bodyParts.addFormDataPart("user[twitter_attributes][access_token]", accessToken)
        bodyParts.addFormDataPart("user[twitter_attributes][access_token_secret]", accessTokenSecret)
        val body = bodyParts.build()

        return safeApiCall { api.updateTwitter(id, body).string() }
    }

    suspend fun approveFriendRequest(id: Long, friendRequestId: Long, toId: Long): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyParts.addFormDataPart("toId", toId.toString())
        val body = bodyParts.build()

        return safeApiCall { api.approveFriendRequest(id, friendRequestId, body).string() }
    }

    suspend fun disapproveFriendRequest(id: Long, friendRequestId: Long, toId: Long): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyParts.addFormDataPart("toId", toId.toString())
        val body = bodyParts.build()

        return safeApiCall { api.disapproveFriendRequest(id, friendRequestId, body).string() }
    }

    suspend fun sendFriendRequest(id: Long, toId: Long): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Unlike approve and disapprove, which send a flat toId part, this nests the id as
        // friend_request[to_id].
        bodyParts.addFormDataPart("friend_request[to_id]", toId.toString())
        val body = bodyParts.build()

        return safeApiCall { api.sendFriendRequest(id, body).string() }
    }

    suspend fun fetchUserStatus(id: Long): ApiResult<String> =
        safeApiCall { api.fetchUserStatus(id).string() }

    suspend fun changeStatusHidden(id: Long, hidden: Boolean): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Boolean.toString sends the literal text "true" or "false".
        bodyParts.addFormDataPart("is_status_hidden", hidden.toString())
        val body = bodyParts.build()

        return safeApiCall { api.changeStatusHidden(id, body).string() }
    }

    suspend fun changeBusyHidden(id: Long, hidden: Boolean): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        bodyParts.addFormDataPart("is_busy_hidden", hidden.toString())
        val body = bodyParts.build()

        return safeApiCall { api.changeBusyHidden(id, body).string() }
    }

    suspend fun changeCustomStatus(id: Long, text: String?): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // A null text is sent as an empty string, so the custom_status field is always present in
        // the form.
        bodyParts.addFormDataPart("custom_status", text ?: "")
        val body = bodyParts.build()

        return safeApiCall { api.changeCustomStatus(id, body).string() }
    }

    suspend fun readCustomStatus(id: Long, toIds: List<Long>): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // joinToString uses ", " as its separator, so ids 1, 2 and 3 become "[1, 2, 3]" and an
        // empty list becomes "[]".
        bodyParts.addFormDataPart("to_ids", "[${toIds.joinToString()}]")
        val body = bodyParts.build()

        return safeApiCall { api.readCustomStatus(id, body).string() }
    }

    suspend fun fetchFirebaseToken(id: Long): ApiResult<String> =
        safeApiCall { api.fetchFirebaseToken(id).string() }

    suspend fun postUserReport(id: Long, toId: Long, text: String): ApiResult<String> {
        val bodyParts = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The report is sent as two parts nested under user_report: the reported user's id and the
        // free-text description.
        bodyParts.addFormDataPart("user_report[to_id]", toId.toString())
        bodyParts.addFormDataPart("user_report[description]", text)
        val body = bodyParts.build()

        return safeApiCall { api.postUserReport(id, body).string() }
    }

    suspend fun fetchReviewThreshold(id: Long): ApiResult<String> =
        safeApiCall { api.fetchReviewThreshold(id).string() }

    /**
     * The nullable filter and friendIds are passed to the api unchanged, with no form body built.
     */
    suspend fun getUserFriendsStatus(userId: Long, filter: String?, offset: Int, limit: Int, friendIds: List<Long>?): ApiResult<String> =
        safeApiCall { api.getUserFriendsStatus(userId, filter, offset, limit, friendIds).string() }
}
