/*
 * Dagger qualifier, kept in class files, that marks the default CoroutineDispatcher binding.
 */
package com.bellevo.cocalero.util.coroutine

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class DefaultDispatcher
