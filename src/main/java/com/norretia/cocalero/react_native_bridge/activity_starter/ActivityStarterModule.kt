/*
 * Exposes a native module named "ActivityStarter" to JavaScript, whose one method opens
 * ComposeActivity on top of the activity currently in front.
 */
package com.norretia.cocalero.react_native_bridge.activity_starter

import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.ui.ComposeActivity

@ReactModule(name = ActivityStarterModule.MODULE_NAME)
class ActivityStarterModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val MODULE_NAME = "ActivityStarter"
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun startComposeActivity() {
        // When no activity is attached, the call does nothing and reports nothing back to
        // JavaScript.
        currentActivity?.run {
            startActivity(Intent(this, ComposeActivity::class.java))
        }
    }
}
