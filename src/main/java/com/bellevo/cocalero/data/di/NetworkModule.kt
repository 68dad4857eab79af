/*
 * Dagger module that supplies the one OkHttpClient of the API layer: the header interceptor runs
 * first, then the maintenance check of ErrorInterceptor.
 */
package com.bellevo.cocalero.data.di

import com.bellevo.cocalero.data.source.network.interceptor.ErrorInterceptor
import com.bellevo.cocalero.data.source.network.interceptor.RequestHeaderInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Singleton
    @Provides
    fun provideOkhttpClient(
        headerInterceptor: RequestHeaderInterceptor,
        errorInterceptor: ErrorInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(headerInterceptor)
        .addInterceptor(errorInterceptor)
        .build()
}
