/*
 * Returns the repository's finish-onboarding result for an id as an ApiResult.
 */
package com.norretia.cocalero.react_native_bridge.api

import com.bellevo.cocalero.data.source.network.ApiResult

internal suspend fun ScreenModule.finishOnboardingRequest(id: Long): ApiResult<String> =
    repository.finishOnboarding(id)
