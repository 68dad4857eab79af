/*
 * Gathers the Retrofit endpoints that screens call directly for login, users, chat groups, rooms,
 * blocks and account change codes. Each method is a suspend function. It sends a RequestBody the
 * caller has already encoded and returns the raw ResponseBody, so parsing and closing it are left
 * to the caller. Every path starts with a slash, so Retrofit resolves it against the host of the
 * base URL. A non-2xx reply is thrown as an HttpException.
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
import retrofit2.http.Query

/**
 * 画面で単独以上の処理を実行する必要なAPI
 */
interface ScreenApi {

    /** ログイン */
    @POST("/v2/users/login")
    suspend fun postLogin(@Body body: RequestBody): ResponseBody

    /** ユーザー1件情報取得 */
    @GET("/v1/users/{id}")
    suspend fun fetchUser(@Path("id") id: Long): ResponseBody

    /** ユーザープロフィール更新 */
    @PATCH("/v1/users/{id}")
    suspend fun updateProfile(@Path("id") id: Long, @Body requestBody: RequestBody): ResponseBody

    /** 初回チュートリアル完了 */
    @GET("/v1/users/{id}/finish_onboarding")
    suspend fun finishOnboarding(@Path("id") id: Long): ResponseBody

    /** 画像アップロード */
    @POST("/v1/users/user_images")
    suspend fun postImage(@Body requestBody: RequestBody): ResponseBody

    /** 外部アカウントでログイン */
    @POST("/v1/third_party_accounts/login")
    suspend fun thirdPartyAccountLogin(@Body requestBody: RequestBody): ResponseBody

    /** ルームにいるプレイヤー候補一覧 */
    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/chat_group_room_sessions/candidates")
    suspend fun getPlayerCandidates(@Path("chatGroupId") chatGroupId: Long, @Path("chatGroupRoomId") chatGroupRoomId: Long): ResponseBody

    /** ルームで使える外部アプリ一覧 */
    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/external_apps")
    suspend fun getExternalApps(@Path("chatGroupId") chatGroupId: Long, @Path("chatGroupRoomId") chatGroupRoomId: Long): ResponseBody

    /**
     * Uses the same group and room path as getExternalApps but ends in internal_apps, so one pair
     * of ids serves both lists.
     */
    @GET("/v1/chat_groups/{chatGroupId}/chat_group_rooms/{chatGroupRoomId}/internal_apps")
    suspend fun getInternalApps(@Path("chatGroupId") chatGroupId: Long, @Path("chatGroupRoomId") chatGroupRoomId: Long): ResponseBody

    /** プッシュ通知設定を取得 */
    @GET("/v1/users/{id}/push_notification_settings")
    suspend fun fetchPushNotificationSetting(@Path("id") id: Long): ResponseBody

    /**
     * Only the group id is in the path, so that id alone selects what is deleted.
     */
    @DELETE("/v1/chat_groups/{chatGroupId}")
    suspend fun deleteFriendShip(@Path("chatGroupId") chatGroupId: Long): ResponseBody

    /**
     * The group id binds to {id} and the room id binds to {roomId}, and the body holds the room
     * values to change.
     */
    @PATCH("/v1/chat_groups/{id}/chat_group_rooms/{roomId}")
    suspend fun updateVoiceRoom(@Path("id") id: Long, @Path("roomId") roomId: Long, @Body body: RequestBody): ResponseBody

    /**
     * openChat, changeChatGroupNotification and clearUnreadCount share the chat_group_users path
     * of one group and differ only in the last segment, so the body carries the specifics.
     */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_users/opened_chat")
    suspend fun openChat(@Path("chatGroupId") chatGroupId: Long, @Body requestBody: RequestBody): ResponseBody

    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_users/notification")
    suspend fun changeChatGroupNotification(@Path("chatGroupId") chatGroupId: Long, @Body requestBody: RequestBody): ResponseBody

    /**
     * The path names the action, yet the signature still requires a RequestBody.
     */
    @PATCH("/v1/chat_groups/{chatGroupId}/chat_group_users/clear_unread_count")
    suspend fun clearUnreadCount(@Path("chatGroupId") chatGroupId: Long, @Body requestBody: RequestBody): ResponseBody

    /**
     * Both values go into the query string, with special characters URL-encoded; for example,
     * query "ab" and offset 20 give ?query=ab&offset=20.
     */
    @GET("/v1/users/{id}/user_friends/search")
    suspend fun searchUser(@Path("id") id: Long, @Query("query") query: String, @Query("offset") offset: Int): ResponseBody

    /**
     * Sends the same PATCH to /v1/chat_groups/{id} as editGroup, so only the body the caller
     * builds tells the two apart.
     */
    @PATCH("/v1/chat_groups/{id}")
    suspend fun updateDisclosureRange(@Path("id") id: Long, @Body requestBody: RequestBody): ResponseBody

    @PATCH("/v1/chat_groups/{id}")
    suspend fun editGroup(@Path("id") id: Long, @Body requestBody: RequestBody): ResponseBody

    /** グループをつくる */
    @POST("/v2/chat_groups")
    suspend fun createGroup(@Body body: RequestBody): ResponseBody

    @GET("/v1/chat_groups/default_cover")
    suspend fun fetchDefaultCover(): ResponseBody

    /** ユーザーをブロックする */
    @POST("/v1/users/{id}/user_blocks")
    suspend fun postBlockUser(@Path("id") id: Long, @Body requestBody: RequestBody): ResponseBody

    /** ブロックしたユーザーを取得する */
    @GET("/v1/users/{id}/user_blocks")
    suspend fun fetchBlockUsers(@Path("id") id: Long): ResponseBody

    /** ブロックを解除する */
    @GET("/v1/users/{id}/user_blocks/unblock")
    suspend fun unblockUser(@Path("id") id: Long, @Query("user_block[to_id]") toId: Long): ResponseBody

    /**
     * The group id fills {id}, and who is invited travels only in the body.
     */
    @POST("/v1/chat_groups/{id}/chat_group_users")
    suspend fun postInviteFriendToChatGroup(@Path("id") id: Long, @Body requestBody: RequestBody): ResponseBody

    // アカウント引き継ぎコード
    @POST("/v1/account_change_codes")
    suspend fun createAccountChangeCode(): ResponseBody

    @GET("/v1/users/{id}/free_room_invitation_image")
    suspend fun fetchFreeRoomInvitationImage(@Path("id") id: Long): ResponseBody

    @GET("/v1/users/{id}/call_result")
    suspend fun fetchCallResult(@Path("id") userId: Long): ResponseBody

    // アカウント引き継ぎコード確認
    @POST("/v1/account_change_codes/code_confirm")
    suspend fun confirmAccountChangeCode(@Body body: RequestBody): ResponseBody
}
