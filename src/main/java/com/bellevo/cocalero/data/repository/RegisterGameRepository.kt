/*
 * Fetches the list of external apps and reports a chosen set of app ids back, both through the
 * field-injected RegisterGameApi. Each call is wrapped in safeApiCall and returns the raw response
 * body as a string.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.data.source.network.api.RegisterGameApi

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class RegisterGameRepository @Inject constructor() {
    @Inject
    lateinit var api: RegisterGameApi

    suspend fun fetchExternalApps(): ApiResult<String> = safeApiCall { api.fetchExternalApps().string() }

    suspend fun postExternalApps(appIds: List<Long>): ApiResult<String> {
        val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The ids are sent as a bracketed, comma-separated list
        builder.addFormDataPart("external_app_installation[external_app_ids]",
            "[" + appIds.joinToString() + "]")
        // With joinToString's default ", " separator, ids 3 and 7 are sent as "[3, 7]", and an
        // empty list is sent as "[]".
        val body: RequestBody = builder.build()
        return safeApiCall { api.postExternalApps(body).string() }
    }
}
