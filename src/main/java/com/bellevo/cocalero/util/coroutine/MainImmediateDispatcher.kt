/*
 * Dagger qualifier, kept in class files, that separates the MainImmediateDispatcher binding from
 * others.
 */
package com.bellevo.cocalero.util.coroutine

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class MainImmediateDispatcher
