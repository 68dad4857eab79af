/* Stand-in for React Native's WebSocketModule: keeps the app's hook on the OkHttp builder of JS WebSockets. */
package com.facebook.react.modules.websocket

import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

class WebSocketModule {
    fun interface CustomClientBuilder {
        fun apply(builder: OkHttpClient.Builder)
    }

    companion object {
        private var customClientBuilder: CustomClientBuilder? = null

        @JvmStatic
        fun setCustomClientBuilder(ccb: CustomClientBuilder?) {
            customClientBuilder = ccb
        }

        /** The builder a JS WebSocket's client is made from, after the app's hook. */
        @JvmStatic
        fun clientBuilder(): OkHttpClient.Builder =
            OkHttpClientProvider.createClientBuilder().also { customClientBuilder?.apply(it) }
    }
}
