/*
 * Requests call results for a user id through TotalCallTimeApi and returns the response body as
 * raw text, wrapped by safeApiCall in an ApiResult.
 */
package com.bellevo.cocalero.data.repository

import com.bellevo.cocalero.data.source.network.ApiResult
import com.bellevo.cocalero.data.source.network.api.TotalCallTimeApi
import com.bellevo.cocalero.data.source.network.safeApiCall
import javax.inject.Inject

/**
 * 通話時間に関するAPIリクエストを行うRepository
 */
class TotalCallTimeRepository @Inject constructor() {
  @Inject
  lateinit var api: TotalCallTimeApi

  suspend fun callResult(currentUserId: Long): ApiResult<String> {
   return safeApiCall { api.callResult(currentUserId).string() }
  }
}
