/*
 * Lets JavaScript pass a user token into the native TokenRepository. The repository is taken from
 * the Hilt application graph when the module is built.
 */
package com.norretia.cocalero.react_native_bridge.token

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.data.repository.TokenRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

@ReactModule(name = TokenModule.MODULE_NAME)
internal class TokenModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    private val tokenRepository: TokenRepository

    init {
        // Throws IllegalStateException if the application context is null.
        tokenRepository = EntryPointAccessors.fromApplication(
            reactContext.applicationContext ?: throw IllegalStateException(),
            TokenModuleEntryPoint::class.java
        ).tokenRepository
    }

    companion object {
        const val MODULE_NAME = "TokenModule"
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface TokenModuleEntryPoint {
        val tokenRepository: TokenRepository
    }

    override fun getName() = MODULE_NAME

    @ReactMethod
    fun setUserToken(token: String?) {
        // A null token is passed on unchanged, and TokenRepository decides what null means.
        tokenRepository.userToken = token
    }
}
