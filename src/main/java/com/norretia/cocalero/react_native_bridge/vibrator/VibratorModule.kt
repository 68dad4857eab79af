/*
 * Drives the device vibrator from JavaScript under the module name Vibrator. Each exposed call
 * turns its arguments into a VibrationEffect and passes it to the system Vibrator returned by
 * vibrator(). One-shot calls go through vibrate and patterns through the private vibrateArray.
 * vibratePreset uses predefined effects from Android Q on and emulates them with those two methods
 * on older versions. None of the calls returns a promise, so bad input and a missing vibrator are
 * only logged.
 */
package com.norretia.cocalero.react_native_bridge.vibrator

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.module.annotations.ReactModule
import com.bellevo.cocalero.util.Logger

@ReactModule(name = VibratorModule.MODULE_NAME)
class VibratorModule internal constructor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val tag = VibratorModule::class.simpleName.orEmpty()
    /**
     * The application context is kept so that looking up the vibrator does not depend on an
     * activity.
     */
    private val context: Context = reactContext.applicationContext

    /**
     * Looked up on every call. Throws IllegalStateException when the system service is absent,
     * which every caller catches and logs.
     */
    @Throws(IllegalStateException::class)
    private fun vibrator(): Vibrator {
        return ContextCompat.getSystemService(context, Vibrator::class.java)
            ?: throw IllegalStateException("Unsupported vibrator")
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun vibrate(millis: Int, amplitude: Int) {
        try {
            // Accepts the default amplitude constant or 1 to 255. For example, amplitude 0 or 256
            // fails here, is logged, and nothing vibrates.
            require(amplitude == VibrationEffect.DEFAULT_AMPLITUDE || 1 <= amplitude && amplitude < 256) {
                "amplitude must be between 1 to 255 or null(default)"
            }

            val vibrationEffect = VibrationEffect.createOneShot(millis.toLong(), amplitude)
            vibrator().vibrate(vibrationEffect)
        } catch (e: IllegalStateException) {
            Logger.e(tag, e)
        } catch (e: IllegalArgumentException) {
            Logger.e(tag, e)
        }
    }

    /**
     * Plays a pattern in which step i lasts millisArray[i] ms at amplitudeArray[i]; repeat index
     * -1 plays it once. Arrays of different lengths are rejected and logged before any vibration
     * starts.
     */
    private fun vibrateArray(millisArray: LongArray, amplitudeArray: IntArray) {
        try {
            require(millisArray.size == amplitudeArray.size) {
                "The sizes of MillisArray and AmplitudeArray must be equal."
            }

            val vibrationEffect =
                VibrationEffect.createWaveform(millisArray, amplitudeArray, -1)
            vibrator().vibrate(vibrationEffect)
        } catch (e: IllegalStateException) {
            Logger.e(tag, e)
        } catch (e: IllegalArgumentException) {
            Logger.e(tag, e)
        }
    }

    @ReactMethod
    fun vibrateArray(millisArray: ReadableArray, amplitudeArray: ReadableArray) {
        vibrateArray(
            LongArray(millisArray.size()) { millisArray.getInt(it).toLong() },
            IntArray(amplitudeArray.size()) { amplitudeArray.getInt(it) })
    }

    @ReactMethod
    fun vibrateDefault(millis: Int) {
        // Uses the system default strength, which always passes the amplitude check in vibrate.
        vibrate(millis, VibrationEffect.DEFAULT_AMPLITUDE)
    }

    @ReactMethod
    fun vibratePreset(type: String) {
        try {
            // Predefined effects are only used from Android Q on; older versions take the
            // emulation branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // An unrecognised type string does not fail; it falls to the else value 0.
                val predefinedId = when (type) {
                    // EFFECT_CLICK
                    "click" -> VibrationEffect.EFFECT_CLICK
                    // EFFECT_DOUBLE_CLICK
                    "double_click" -> VibrationEffect.EFFECT_DOUBLE_CLICK
                    // EFFECT_TICK
                    "tick" -> VibrationEffect.EFFECT_TICK
                    // EFFECT_HEAVY_CLICK
                    "heavy_click" -> VibrationEffect.EFFECT_HEAVY_CLICK
                    else -> 0
                }

                val vibrationEffect = VibrationEffect.createPredefined(predefinedId)
                vibrator().vibrate(vibrationEffect)
            } else {
                // Here tick, heavy_click and any other string become 10 ms one-shots at amplitude
                // 10, 255 and 100; those helpers catch their own errors.
                // Emulate the predefined effects on older devices
                when (type) {
                    // EFFECT_DOUBLE_CLICK
                    "double_click" -> {
                        // Steps alternate off and on: 0 ms off, 10 ms at 100, 5 ms off, 10 ms at
                        // 100, giving two short pulses.
                        return vibrateArray(longArrayOf(0, 10, 5, 10), intArrayOf(0, 100, 0, 100))
                    }

                    // EFFECT_TICK
                    "tick" -> return vibrate(10, 10)
                    // EFFECT_HEAVY_CLICK
                    "heavy_click" -> return vibrate(10, 255)
                    // EFFECT_CLICK
                    else -> return vibrate(10, 100)
                }
            }
        } catch (e: IllegalStateException) {
            // Only the Q branch can reach this catch, since the older-version helpers handle their
            // own exceptions.
            Logger.e(tag, e)
        }
    }

    companion object {
        const val MODULE_NAME = "Vibrator"
    }
}
