/*
 * Device categories, each with a string value; only UNKNOWN's value is lowercase.
 */
package com.norretia.cocalero.react_native_bridge.device_info

/**
 * デバイスのタイプを表す
 */
enum class DeviceType(val value: String) {
    HANDSET("Handset"),
    TABLET("Tablet"),
    TV("Tv"),
    UNKNOWN("unknown"),
}
