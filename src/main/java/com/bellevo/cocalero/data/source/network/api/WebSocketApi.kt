/*
 * Asks the server for the WebSocket endpoint, with no arguments, and returns the raw body for the
 * caller to read.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.http.GET

interface WebSocketApi {
    @GET("/websocket_endpoint")
    suspend fun fetchWebSocketEndpoint(): ResponseBody
}
