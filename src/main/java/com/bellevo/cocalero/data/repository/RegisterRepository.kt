/*
 * Logs a user in, either with a third-party account or with the device's unique id alone. Each
 * method builds a multipart form and posts it through RegisterApi inside safeApiCall, returning
 * the raw body as a string. Both forms carry deviceInfo.uniqueId, so a login is tied to the same
 * device key that InitializeRepository registers.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.RegisterApi
import com.bellevo.cocalero.util.platform.util.DeviceInfo

import javax.inject.Inject

import okhttp3.MultipartBody

class RegisterRepository @Inject constructor() {
    @Inject
    lateinit var api: RegisterApi

    @Inject
    lateinit var deviceInfo: DeviceInfo

    suspend fun thirdPartyAccountLogin(
        provider: String,
        uid: String,
        accessToken: String,
        accessTokenSecret: String?,
        accessTokenExpire: String?
    ): ApiResult<String> {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("third_party_account[provider]", provider)
        builder.addFormDataPart("third_party_account[uid]", uid)
        // Facebook tokens go under fb_access_token and every other provider's token goes under
        // access_token. The match is an exact, case-sensitive comparison, so "Facebook" would take
        // the generic key.
        if (provider == "facebook") {
            builder.addFormDataPart("third_party_account[fb_access_token]", accessToken)
        } else {
            builder.addFormDataPart("third_party_account[access_token]", accessToken)
        }
        // The secret and the expiry are optional, and a null value omits its part.
        accessTokenSecret?.let { builder.addFormDataPart("third_party_account[access_token_secret]", it) }
        accessTokenExpire?.let { builder.addFormDataPart("third_party_account[access_token_expire]", it) }
        builder.addFormDataPart("third_party_account[device_uid]", deviceInfo.uniqueId)
        val body: MultipartBody = builder.build()
        return safeApiCall { api.thirdPartyAccountLogin(body).string() }
    }

    suspend fun postLogin(): ApiResult<String> {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The only field sent here is the device id, under user[uid], with no other credential.
        builder.addFormDataPart("user[uid]", deviceInfo.uniqueId)
        val body: MultipartBody = builder.build()
        return safeApiCall { api.postLogin(body).string() }
    }
}
