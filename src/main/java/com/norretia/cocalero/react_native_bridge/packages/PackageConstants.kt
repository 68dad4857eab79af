/*
 * Event channel and action names used when emitting package change events.
 */
package com.norretia.cocalero.react_native_bridge.packages

internal object PackageConstants {
    const val EMIT_EVENT_PACKAGE = "packageEvent"
    const val EMIT_ACTION_PACKAGE_ON_CHANGED = "package_onChanged"
}
