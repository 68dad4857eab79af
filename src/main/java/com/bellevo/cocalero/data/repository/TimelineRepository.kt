/*
 * Fetches the timeline through TimelineApi and returns the response body as text in an ApiResult,
 * leaving parsing to the caller.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.TimelineApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject

/**
 * タイムラインに関するAPIリクエストを行うRepository
 */
class TimelineRepository @Inject constructor() {
  @Inject
  lateinit var api: TimelineApi

  suspend fun getTimeline(): ApiResult<String> {
    return safeApiCall{api.getTimeline().string()}
  }
}
