/*
 * Adds device, app-version, locale and User-Agent headers to every outgoing request, plus a bearer
 * Authorization header whenever TokenRepository returns a user token. The token is fetched through
 * a getter on each access, so a new token applies to the next request without rebuilding the
 * interceptor.
 */
package com.bellevo.cocalero.data.source.network.interceptor

import android.os.Build
import com.bellevo.cocalero.data.repository.TokenRepository
import com.bellevo.cocalero.util.platform.util.DeviceInfo
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Singleton
class RequestHeaderInterceptor @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val tokenRepository: TokenRepository,
) : Interceptor {
    private val token: String?
        get() {
            return tokenRepository.userToken
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
            // set request header for Device information
            .addHeader("X-Client-Platform", "Android")
            .addHeader("X-App-Version", deviceInfo.getVersionName())
            .addHeader("X-Device-Id", deviceInfo.getUniqueId())
            // set request header for language
            .addHeader("Accept-Language", Locale.getDefault().toString())
            // set request header for User-Agent
            .addHeader("User-Agent", generateUserAgent(deviceInfo))
        if (token != null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * For example, version name 1.2.0, package p and version code 12 on Android 13 give
     * "cocalero-client-for-android/1.2.0 (p; build:12; Android: 13)".
     */
    private fun generateUserAgent(deviceInfo: DeviceInfo): String {
        return "cocalero-client-for-android/${deviceInfo.getVersionName()} (${deviceInfo.getPackageName()}; " +
                "build:${deviceInfo.getVersionCode()}; " +
                "Android: ${Build.VERSION.RELEASE})"
    }
}
