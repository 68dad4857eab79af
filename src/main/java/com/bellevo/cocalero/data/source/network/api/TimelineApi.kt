/*
 * Fetches the timeline with one GET that takes no arguments and returns the raw body for the
 * caller to parse.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.http.GET

interface TimelineApi {

    @GET("/v2/timeline")
    suspend fun getTimeline(): ResponseBody
}
