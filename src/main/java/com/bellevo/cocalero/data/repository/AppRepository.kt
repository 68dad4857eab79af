/*
 * Reports the device's chosen language to the server by posting it through AppApi and returning
 * the response text via safeApiCall. The api and deviceInfo fields are field-injected and must be
 * set before updateLanguage is called.
 */
package com.bellevo.cocalero.data.repository

import com.google.gson.JsonObject
import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.AppApi
import com.bellevo.cocalero.util.platform.util.DeviceInfo
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class AppRepository @Inject constructor() {

    @Inject
    lateinit var api: AppApi

    @Inject
    lateinit var deviceInfo: DeviceInfo

    suspend fun updateLanguage(lang: String): ApiResult<String> {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!
        // Resulting body: {"device":{"uid":<device unique id>,"lang":<lang>}}.
        val json = JsonObject().apply {
            add("device", JsonObject().apply {
                addProperty("uid", deviceInfo.getUniqueId())
                addProperty("lang", lang)
            })
        }
        val body = json.toString().toRequestBody(mediaType)
        return safeApiCall { api.updateLanguage(body).string() }
    }

}
