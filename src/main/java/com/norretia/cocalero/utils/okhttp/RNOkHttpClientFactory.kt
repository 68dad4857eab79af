/*
 * Supplies React Native's networking module with an OkHttp client built from its default builder
 * plus the certificate pinner from createCertificatePinner.
 */
package com.norretia.cocalero.utils.okhttp

import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import okhttp3.OkHttpClient

class RNOkHttpClientFactory : OkHttpClientFactory {
    override fun createNewNetworkModuleClient(): OkHttpClient {
        return OkHttpClientProvider.createClientBuilder().certificatePinner(createCertificatePinner()).build()
    }

}
