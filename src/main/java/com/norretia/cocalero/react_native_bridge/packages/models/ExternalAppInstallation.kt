/*
 * Pairs a package name with a flag saying whether that app is installed.
 */
package com.norretia.cocalero.react_native_bridge.packages.models

data class ExternalAppInstallation (
    val packageName: String,
    val installed: Boolean
)
