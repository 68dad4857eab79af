/*
 * Builds multipart form requests describing this device and sends them through InitializeApi,
 * wrapping each call in safeApiCall, which returns an ApiResult<String> holding the raw response
 * body. Both dependencies are field-injected, so they must be set before either method runs. The
 * same deviceInfo.uniqueId is the device key that RegisterRepository later sends.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.InitializeApi
import com.bellevo.cocalero.util.platform.util.DeviceInfo

import javax.inject.Inject

import okhttp3.MultipartBody

class InitializeRepository @Inject constructor() {
    @Inject
    lateinit var api: InitializeApi

    @Inject
    lateinit var deviceInfo: DeviceInfo

    suspend fun searchUsers(): ApiResult<String> = safeApiCall { api.searchUsers().string() }

    suspend fun createDevice(
        fcmToken: String?,
        adid: String?,
        origin: String?,
        country: String?,
        gaid: String?
    ): ApiResult<String> {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The uid and the os fields are always sent, whatever the caller passes.
        builder.addFormDataPart("device[uid]", deviceInfo.uniqueId)
        builder.addFormDataPart("device[os]", "android")
        // A null argument leaves its part out of the form entirely, so no empty field is ever
        // sent.
        fcmToken?.let { builder.addFormDataPart("device[token]", it) }
        adid?.let { builder.addFormDataPart("device[adid]", it) }
        origin?.let { builder.addFormDataPart("device[origin]", it) }
        country?.let { builder.addFormDataPart("device[country]", it) }
        gaid?.let { builder.addFormDataPart("device[gaid]", it) }
        val body: MultipartBody = builder.build()
        return safeApiCall { api.createOrUpdateDevice(body).string() }
    }
}
