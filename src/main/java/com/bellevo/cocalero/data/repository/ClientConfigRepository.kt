/*
 * Fetches the client configuration as a raw string, sending the app version name from DeviceInfo;
 * both dependencies are field-injected, so they must be set before fetchClientConfig runs.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.ClientConfigApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import com.bellevo.cocalero.util.platform.util.DeviceInfo
import javax.inject.Inject

class ClientConfigRepository @Inject constructor() {

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var clientConfigApi: ClientConfigApi

    suspend fun fetchClientConfig(): ApiResult<String?> =
        safeApiCall { clientConfigApi.fetchClientConfig(deviceInfo.versionName).string() }
}
