/*
 * Debug screen state; a null underMaintenance is shown as undefined.
 */
package com.bellevo.cocalero.ui.view.debug

data class DebugScreenState(
    val underMaintenance: Boolean?,
)
