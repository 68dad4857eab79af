/*
 * Dagger module that supplies two singleton CoroutineScopes, one on the default dispatcher and one
 * on the IO dispatcher, each under its own qualifier. The unqualified scope is the default one.
 */
package com.bellevo.cocalero.util.coroutine

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutinesScopesModule {

    @DefaultScope
    @Singleton
    @Provides
    fun providesDefaultScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    @IoScope
    @Singleton
    @Provides
    fun providesIoScope(@IoDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    @Provides
    fun providesScope(@DefaultScope scope: CoroutineScope): CoroutineScope = scope
}
