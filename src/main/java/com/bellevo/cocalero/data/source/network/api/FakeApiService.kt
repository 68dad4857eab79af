/*
 * Declares one GET endpoint returned as an unexecuted Call of raw body.
 */
package com.bellevo.cocalero.data.source.network.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET

interface FakeApiService {
    @GET("/users")
    fun fetchDummyData(): Call<ResponseBody>
}
