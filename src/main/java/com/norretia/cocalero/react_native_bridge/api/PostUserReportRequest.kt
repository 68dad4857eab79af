/*
 * Suspending extension on UserModule that sends a report from id about toId, with its text,
 * through the repository and returns its ApiResult.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun UserModule.postUserReportRequest(id: Long, toId: Long, text: String): ApiResult<String> {
    return repository.postUserReport(id, toId, text)
}
