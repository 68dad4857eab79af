/*
 * Works out the device category from the current configuration: a television UI mode gives TV,
 * a smallest screen width of 600dp or more gives TABLET, and anything narrower gives HANDSET.
 */
package com.norretia.cocalero.react_native_bridge.device_info

import android.content.Context
import android.content.res.Configuration

class DeviceTypeResolver(private val context: Context) {

    fun isTablet(): Boolean = getDeviceType() == DeviceType.TABLET

    private fun getDeviceType(): DeviceType {
        val configuration = context.resources.configuration
        return when {
            (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
            configuration.smallestScreenWidthDp >= 600 -> DeviceType.TABLET
            else -> DeviceType.HANDSET
        }
    }
}
