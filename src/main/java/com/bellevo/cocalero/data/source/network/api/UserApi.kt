/*
 * Declares Retrofit calls about one user, covering tokens, status, friends, friend requests,
 * Twitter invitations, reports and profile flags. The acting user's id fills {id} or {userId} in
 * each path. List calls take an offset query for paging. Each suspend call returns the raw
 * ResponseBody and throws HttpException on a non-2xx status.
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
import retrofit2.http.Query

/** ユーザーに関するAPI */
interface UserApi {

    /**
     * A plain GET keyed only by the user id, and the response is returned unparsed.
     */
    @GET("/v1/users/{id}/firebase_token")
    suspend fun fetchFirebaseToken(@Path("id") id: Long): ResponseBody

    @GET("/v1/users/{id}/status")
    suspend fun fetchUserStatus(@Path("id") id: Long): ResponseBody

    /** フレンドを取得 */
    @GET("/v1/users/{id}/user_friends")
    suspend fun fetchUserFriends(@Path("id") id: Long, @Query("offset") offset: Int): ResponseBody

    /**
     * Each element of friendIds becomes its own query pair, so [3, 7] gives
     * friendIds=3&friendIds=7, and an empty list adds none. filterStatus is sent under the name
     * filter, and offset and limit select the window.
     */
    @GET("/v1/users/{userId}/user_friends/status")
    suspend fun getUserFriendsStatus(
        @Path("userId") userId: Long,
        @Query("filter") filterStatus: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("friendIds") friendIds: List<Long>?
    ): ResponseBody

    /** twitterの招待リストを取得 */
    @GET("/v1/users/{id}/twitter_invitations?offset=0&random=1&limit=100")
    suspend fun fetchTwitterInvitations(@Path("id") id: Long): ResponseBody

    /** twitterを使って招待した人を削除 */
    @DELETE("/v1/users/{id}/twitter_invitations/{toId}")
    suspend fun deleteTwitterInvitations(
        @Path("id") id: Long,
        @Path("toId") toId: Long
    ): ResponseBody

    /** twitter情報を更新 */
    @PATCH("/v1/users/{id}")
    suspend fun updateTwitter(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    /** フレンド申請一覧を取得 */
    @GET("/v2/users/{id}/friend_requests")
    suspend fun fetchFriendRequests(@Path("id") id: Long): ResponseBody

    /** フレンド申請を送る */
    @POST("/v1/users/{id}/friend_requests")
    suspend fun sendFriendRequest(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    /** フレンド申請を許可する */
    @PATCH("/v1/users/{id}/friend_requests/{frId}")
    suspend fun approveFriendRequest(
        @Path("id") id: Long,
        @Path("frId") friendRequestId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /** フレンド申請を却下する（FRを削除する） */
    @HTTP(method = "DELETE", path = "/v1/users/{id}/friend_requests/{frId}", hasBody = true)
    suspend fun disapproveFriendRequest(
        @Path("id") id: Long,
        @Path("frId") friendRequestId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /** maybeFriendにあるユーザーを取得 */
    @GET("/v1/users/{id}/maybe_friends")
    suspend fun fetchMaybeFriends(@Path("id") id: Long, @Query("offset") offset: Int): ResponseBody

    /**
     * This is a POST to maybe_friends_optout, not a DELETE, so it carries a body that the caller
     * builds.
     */
    @POST("/v1/users/{id}/user_friends/maybe_friends_optout")
    suspend fun deleteMaybeFriends(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    /**
     * The user id goes in the path and the report contents go in the body.
     */
    @POST("/v1/users/{id}/user_reports")
    suspend fun postUserReport(@Path("id") id: Long, @Body body: RequestBody): ResponseBody

    /***
     * カスタムステータスを変更
     */
    @PATCH("/v1/users/{id}/custom_status")
    suspend fun changeCustomStatus(
        @Path("id") userId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /***
     * オンライン表示をオフに
     */
    @PATCH("/v1/users/{id}/is_status_hidden")
    suspend fun changeStatusHidden(
        @Path("id") userId: Long,
        @Body body: RequestBody
    ): ResponseBody

    /***
     * レビュー回数
     */
    @GET("/v1/users/{id}/review_threshold")
    suspend fun fetchReviewThreshold(
        @Path("id") userId: Long
    ): ResponseBody


    /***
     * 通話のオン・オフ
     */
    @PATCH("/v1/users/{id}/is_busy_hidden")
    suspend fun changeBusyHidden(
        @Path("id") userId: Long,
        @Body body: RequestBody
    ): ResponseBody


    /**
     * As with the other status calls, the userId parameter binds to {id}, and the body holds what
     * was read.
     */
    @PATCH("/v1/users/{id}/custom_status_reads")
    suspend fun readCustomStatus(
        @Path("id") userId: Long,
        @Body body: RequestBody
    ): ResponseBody
}
