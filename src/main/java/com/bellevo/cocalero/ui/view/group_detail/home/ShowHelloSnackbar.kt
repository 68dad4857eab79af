/*
 * Shows a fixed snackbar message, suspending the caller until the snackbar is dismissed or its
 * duration ends.
 */
package com.bellevo.cocalero.ui.view.group_detail.home

import androidx.compose.material.SnackbarHostState

suspend fun showHelloSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar(
        message = "Hello there"
    )
}
