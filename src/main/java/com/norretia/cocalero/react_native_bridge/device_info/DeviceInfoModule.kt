/*
 * Publishes device facts to JavaScript as constants rather than as callable methods. getConstants
 * takes package and version data from DeviceInfo, the OS release and API level from Build, and a
 * tablet flag from DeviceTypeResolver. It adds two service-availability flags found by reflection.
 * Scripts see the values present when React Native requests the constants.
 */
package com.norretia.cocalero.react_native_bridge.device_info

import android.content.Context
import android.os.Build
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.util.platform.util.DeviceInfo

/**
 * デバイス情報を取得するためのモジュール
 */
@ReactModule(name = DeviceInfoModule.REACT_NAME)
class DeviceInfoModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return REACT_NAME
    }

    companion object {
        const val REACT_NAME = "CocaleroDeviceInfo"
    }

    /**
     * 初期値設定
     */
    override fun getConstants(): MutableMap<String, Any> {
        // A new DeviceInfo is built for each entry, and every one reads the same application
        // context.
        return hashMapOf<String, Any>().apply {
            put("packageName", DeviceInfo(reactApplicationContext).packageName)
            put("version", DeviceInfo(reactApplicationContext).versionName)
            // versionCode is sent as a string, while apiLevel stays a number.
            put("versionCode", DeviceInfo(reactApplicationContext).versionCode.toString())
            put("uniqueId", DeviceInfo(reactApplicationContext).uniqueId)
            put("systemVersion", Build.VERSION.RELEASE)
            put("apiLevel", Build.VERSION.SDK_INT)
            // Both service checks catch every exception, so a missing library gives false instead
            // of throwing out of getConstants.
            put("hasGms", hasGms())
            put("hasHms", hasHms())
            put("isTablet", DeviceTypeResolver(reactApplicationContext).isTablet())
        }
    }

    /**
     * Google Play Servicesが有効かを返す
     * @return 有効な場合はtrue
     */
    private fun hasGms(): Boolean {
        return try {
            // The class is looked up by name, so the module builds without the Play Services
            // library; where the library is absent this throws and the result is false.
            val googleApiAvailabilityClass = Class.forName(
                "com.google.android.gms.common.GoogleApiAvailability"
            )
            val getInstanceMethod = googleApiAvailabilityClass.getMethod("getInstance")
            val googleApiAvailability =
                getInstanceMethod.invoke(null) // このクラスのインスタンスを取得

            val isAvailableMethod = googleApiAvailability.javaClass.getMethod(
                "isGooglePlayServicesAvailable",
                Context::class.java
            )
            // The returned status is compared with 0, and only that value counts as available.
            val result = isAvailableMethod.invoke(
                googleApiAvailability,
                reactApplicationContext
            )
            (result as Int) == 0
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Huawei Mobile Servicesが有効かどうかを返す
     * @return 有効な場合はtrue
     */
    private fun hasHms(): Boolean {
        // Follows the same reflective pattern as hasGms but targets the Huawei availability API,
        // and any exception likewise gives false.
        return try {
            val availabilityClass = Class.forName(
                "com.huawei.hms.api.HuaweiApiAvailability"
            )
            val getInstanceMethod = availabilityClass.getMethod("getInstance")
            val availability = getInstanceMethod.invoke(null)

            val isAvailableMethod = availability.javaClass.getMethod(
                "isHuaweiMobileServicesAvailable",
                Context::class.java
            )
            val result = isAvailableMethod.invoke(
                availability,
                reactApplicationContext
            )
            (result as Int) == 0
        } catch (ex: Exception) {
            false
        }
    }
}
