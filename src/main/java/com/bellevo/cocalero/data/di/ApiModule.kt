/*
 * Dagger module that builds each Retrofit API interface of the app on the shared OkHttpClient,
 * with a Gson converter and the base URL, read once from the API_SERVER_BASE string resource. The
 * generated factories hand over only the client, so the application context is taken from the
 * process's ActivityThread.
 */
package com.bellevo.cocalero.data.di

import android.content.Context
import com.bellevo.cocalero.data.source.network.api.AppApi
import com.bellevo.cocalero.data.source.network.api.AuthApi
import com.bellevo.cocalero.data.source.network.api.ChatGroupApi
import com.bellevo.cocalero.data.source.network.api.ClientConfigApi
import com.bellevo.cocalero.data.source.network.api.ContentApi
import com.bellevo.cocalero.data.source.network.api.CurrentRoomApi
import com.bellevo.cocalero.data.source.network.api.InAppNotificationApi
import com.bellevo.cocalero.data.source.network.api.InitializeApi
import com.bellevo.cocalero.data.source.network.api.InvitationApi
import com.bellevo.cocalero.data.source.network.api.PushNotificationSettingApi
import com.bellevo.cocalero.data.source.network.api.RegisterApi
import com.bellevo.cocalero.data.source.network.api.RegisterGameApi
import com.bellevo.cocalero.data.source.network.api.ScreenApi
import com.bellevo.cocalero.data.source.network.api.SentInvitationApi
import com.bellevo.cocalero.data.source.network.api.TimelineApi
import com.bellevo.cocalero.data.source.network.api.TotalCallTimeApi
import com.bellevo.cocalero.data.source.network.api.UserApi
import com.bellevo.cocalero.data.source.network.api.VideoApi
import com.bellevo.cocalero.data.source.network.api.WebSocketApi
import com.bellevo.cocalero.data.source.network.api.WordWolfApi
import com.norretia.cocalero.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    /**
     * The reflection and resource lookup run on the first call to create, which is the first time
     * any API is provided; the string is then cached for every later provider. Kotlin's default
     * lazy is synchronized, so concurrent first calls compute it only once. A null from
     * currentApplication fails the cast to Context and the exception reaches the provider. A
     * failed lazy stores no value, so the next access tries again.
     */
    private val baseUrl by lazy {
        (Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context).getString(R.string.API_SERVER_BASE)
    }

    /**
     * Every provider calls this, so each API gets its own Retrofit instance, but all of them share
     * the injected client, its interceptors and the one base URL. Retrofit rejects a base URL
     * whose path does not end in a slash by throwing IllegalArgumentException, and that exception
     * reaches whichever provider runs first.
     */
    private fun <T> create(okHttpClient: OkHttpClient, api: Class<T>): T {
        // The Gson converter turns request bodies into JSON and parses responses into each
        // method's declared types. Retrofit's create returns a proxy that implements the
        // interface, and it throws IllegalArgumentException if the class passed in is not an
        // interface.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }

    /**
     * Every provider follows the same pattern: take the shared client and pass the interface's
     * class to create. Dagger names the generated factory after the method, so provideAuthApi
     * becomes ApiModule_ProvideAuthApiFactory.
     */
    @Singleton @Provides
    fun provideAppApi(okHttpClient: OkHttpClient): AppApi = create(okHttpClient, AppApi::class.java)

    @Singleton @Provides
    fun provideAuthApi(okHttpClient: OkHttpClient): AuthApi = create(okHttpClient, AuthApi::class.java)

    @Singleton @Provides
    fun provideChatGroupApi(okHttpClient: OkHttpClient): ChatGroupApi = create(okHttpClient, ChatGroupApi::class.java)

    @Singleton @Provides
    fun provideClientConfigApi(okHttpClient: OkHttpClient): ClientConfigApi = create(okHttpClient, ClientConfigApi::class.java)

    @Singleton @Provides
    fun provideContentApi(okHttpClient: OkHttpClient): ContentApi = create(okHttpClient, ContentApi::class.java)

    @Singleton @Provides
    fun provideCurrentRoomAPi(okHttpClient: OkHttpClient): CurrentRoomApi = create(okHttpClient, CurrentRoomApi::class.java)

    @Singleton @Provides
    fun provideInAppNotifcationApi(okHttpClient: OkHttpClient): InAppNotificationApi = create(okHttpClient, InAppNotificationApi::class.java)

    @Singleton @Provides
    fun provideInitializeApi(okHttpClient: OkHttpClient): InitializeApi = create(okHttpClient, InitializeApi::class.java)

    @Singleton @Provides
    fun provideInvitationApi(okHttpClient: OkHttpClient): InvitationApi = create(okHttpClient, InvitationApi::class.java)

    @Singleton @Provides
    fun providePushNotificationSettingApi(okHttpClient: OkHttpClient): PushNotificationSettingApi = create(okHttpClient, PushNotificationSettingApi::class.java)

    @Singleton @Provides
    fun provideRegisterApi(okHttpClient: OkHttpClient): RegisterApi = create(okHttpClient, RegisterApi::class.java)

    @Singleton @Provides
    fun provideRegisterGameApi(okHttpClient: OkHttpClient): RegisterGameApi = create(okHttpClient, RegisterGameApi::class.java)

    @Singleton @Provides
    fun provideScreenApi(okHttpClient: OkHttpClient): ScreenApi = create(okHttpClient, ScreenApi::class.java)

    @Singleton @Provides
    fun provideSentInvitationApi(okHttpClient: OkHttpClient): SentInvitationApi = create(okHttpClient, SentInvitationApi::class.java)

    @Singleton @Provides
    fun provideTimelineApi(okHttpClient: OkHttpClient): TimelineApi = create(okHttpClient, TimelineApi::class.java)

    @Singleton @Provides
    fun provideTotalCallTimeApi(okHttpClient: OkHttpClient): TotalCallTimeApi = create(okHttpClient, TotalCallTimeApi::class.java)

    @Singleton @Provides
    fun provideUserApi(okHttpClient: OkHttpClient): UserApi = create(okHttpClient, UserApi::class.java)

    @Singleton @Provides
    fun provideVideoApi(okHttpClient: OkHttpClient): VideoApi = create(okHttpClient, VideoApi::class.java)

    @Singleton @Provides
    fun provideWebSocketApi(okHttpClient: OkHttpClient): WebSocketApi = create(okHttpClient, WebSocketApi::class.java)

    @Singleton @Provides
    fun provideWordWolfApi(okHttpClient: OkHttpClient): WordWolfApi = create(okHttpClient, WordWolfApi::class.java)
}
