/*
 * Reports whether a wired or USB headset, or a Bluetooth output, is connected by scanning the
 * audio manager's output devices, and starts Bluetooth SCO routing on request. Each query fetches
 * the device list again, so its result reflects the moment of the call.
 */
package com.norretia.cocalero.voice_chat

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.bellevo.cocalero.util.Logger

class AudioDeviceManager(private val context: Context) {

    private val TAG = AudioDeviceManager::class.java.simpleName

    val isHeadsetOn: Boolean get() {
        return isDeviceOn(
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_USB_HEADSET
        )
    }

    val isBluetoothOn: Boolean get() {
        return isDeviceOn(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
    }

    /**
     * Returns early when SCO is already on, so repeated calls don't start it again. Any exception
     * from the service lookup or from the start call is logged and not rethrown.
     */
    fun startBluetoothSco() {
        try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            if (audioManager.isBluetoothScoOn) {
                return
            }

            // Call this method to initiate audio routing over a Synchronous
            // Connection Oriented link (SCO) connection to a bluetooth hands-free device.
            audioManager.startBluetoothSco()

        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Returns true at the first output device whose type is one of the given types, and false when
     * no outputs are listed or none of them match.
     */
    private fun isDeviceOn(vararg types: Int): Boolean {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val connected = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        var isOn = false

        for (info in connected) {
            if (types.contains(info.type)) {
                isOn = true
                break
            }
        }

        return isOn
    }
}
