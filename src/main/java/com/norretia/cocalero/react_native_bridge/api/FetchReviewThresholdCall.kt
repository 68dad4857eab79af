/*
 * Runs the repository's review-threshold fetch for one id as a suspend call.
 */
package com.norretia.cocalero.react_native_bridge.api

internal class FetchReviewThresholdCall(
  private val userModule: UserModule,
  private val id: Long
) {
  suspend operator fun invoke() = userModule.repository.fetchReviewThreshold(id)
}
