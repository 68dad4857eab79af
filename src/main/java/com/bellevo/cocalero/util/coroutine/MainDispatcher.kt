/*
 * Dagger qualifier, kept in class files, that separates the MainDispatcher binding from others.
 */
package com.bellevo.cocalero.util.coroutine

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainDispatcher
