/*
 * Updates a user's push notification settings by PATCH, with the user id in the path and the
 * settings in a caller-built body, as an unexecuted Call.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface PushNotificationSettingApi {

    @PATCH("/v1/users/{id}/push_notification_settings")
    fun updatePushNotificationSetting(
        @Path("id") id: Long,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
