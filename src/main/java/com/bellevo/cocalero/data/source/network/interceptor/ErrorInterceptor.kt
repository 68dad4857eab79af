/*
 * Throws UnderMaintenanceException for successful responses whose JSON body is an object with a
 * true "maintenance" field. Any other response passes through unchanged.
 */
package com.bellevo.cocalero.data.source.network.interceptor

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bellevo.cocalero.data.source.network.UnderMaintenanceException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ErrorInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // メンテナンス処理
        if (response.isSuccessful) {
            // peekBody copies the whole body, with no size cap, without consuming it. This keeps
            // the returned response readable by the caller, which a plain body().string() would
            // not.
            val clonedResponse = response.peekBody(Long.MAX_VALUE)
            val responseString = clonedResponse.string()
            if (isMaintenance(responseString)) {
                throw UnderMaintenanceException()
            }
        }
        return response
    }

    private fun isMaintenance(body: String): Boolean {
        var json: JsonElement? = null
        try {
            // A body that is not JSON makes Gson throw. The exception is swallowed, so json stays
            // null and the check returns false.
            json = Gson().fromJson(body, JsonElement::class.java)
        } catch (ex: Exception) {
            // NOP
        }
        return json != null
                && json.isJsonObject
                && json.asJsonObject.has(MAINTENANCE_KEY)
                && json.asJsonObject[MAINTENANCE_KEY].asBoolean
    }

    companion object {
        const val MAINTENANCE_KEY = "maintenance"
    }
}
