/*
 * Fetches a user's stamp invitations as an unexecuted Call, with the user id placed in the path.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InAppNotificationApi {

    @GET("/v1/users/{id}/stamp_invitations")
    fun getStampInvitations(
        @Path("id") id: Long
    ): Call<ResponseBody>
}
