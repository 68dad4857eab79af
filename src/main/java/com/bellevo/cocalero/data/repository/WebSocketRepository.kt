/*
 * Fetches the WebSocket endpoint from WebSocketApi as the raw response text, wrapped in an
 * ApiResult by safeApiCall.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.WebSocketApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject

class WebSocketRepository @Inject constructor() {
    /**
     * Field-injected after construction, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var api: WebSocketApi

    suspend fun fetchWebSocketEndpoint(): ApiResult<String> {
        return safeApiCall {
            api.fetchWebSocketEndpoint().string()
        }
    }
}
