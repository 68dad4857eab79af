/*
 * Stand-in for the support-chat SDK's loading box states.
 */
package io.channel.plugin.android.view.loadingbox.model

sealed interface LoadState

data object LoadingState : LoadState

data class IdleState(val isEmpty: Boolean) : LoadState

data class ErrorState(val error: Throwable) : LoadState
