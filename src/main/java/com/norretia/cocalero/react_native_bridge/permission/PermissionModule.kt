/*
 * Gives React Native JavaScript two exact-alarm calls. One resolves a promise with whether exact
 * alarms may be scheduled. The other opens the system screen where the user can grant that
 * permission. Both use the context passed in at construction.
 */
package com.norretia.cocalero.react_native_bridge.permission

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = PermissionModule.MODULE_NAME)
class PermissionModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val MODULE_NAME = "PermissionModule"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun canScheduleExactAlarms(promise: Promise) {
        // On S and later, the answer comes from AlarmManager. Earlier releases skip that call and
        // always resolve true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = reactContext.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            promise.resolve(alarmManager.canScheduleExactAlarms())
        } else {
            // For versions below S, exact alarms are implicitly allowed.
            promise.resolve(true)
        }
    }

    @ReactMethod
    fun openScheduleExactAlarmsSettings() {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        // If no activity is current, nothing is launched and the call returns silently.
        currentActivity?.startActivity(intent)
    }
}
