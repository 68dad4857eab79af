/*
 * Plays short asset sounds as notification sonification through a SoundPool limited to one stream.
 * The first request for a file loads it and plays it once loading completes, recording its sound
 * id so that later requests play straight away. release frees the pool and forgets every recorded
 * id.
 */
package com.norretia.cocalero.voice_chat

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.bellevo.cocalero.util.Logger
import javax.inject.Inject

class SilentModePlayer @Inject constructor(
  private val context: Context
) {

  private val tag: String = SilentModePlayer::class.java.simpleName
  private val player = SoundPoolPlayer(AudioAttributes.USAGE_NOTIFICATION, AudioAttributes.CONTENT_TYPE_SONIFICATION)

  fun playAsset(fileName: String) {
    player.playAsset(fileName)
  }

  fun release() {
    player.release()
  }

  private inner class SoundPoolPlayer(usage: Int, contentType: Int) {
    private val audioAttributes = AudioAttributes.Builder()
      .setUsage(usage)
      .setContentType(contentType)
      .build()

    private val soundPool = SoundPool.Builder()
      .setMaxStreams(1)
      .setAudioAttributes(audioAttributes)
      .build()

    private val soundIdAssetMap: HashMap<String, Int> = hashMapOf()

    fun playAsset(fileName: String) {
      try {
        // The value -1 marks a file with no recorded sound id.
        val soundId = soundIdAssetMap.getOrDefault(fileName, -1)

        if (soundId == -1) {
          // There is no mapped sound id, load first and then play
          val loadedSoundId = context.assets.openFd(fileName).use { soundPool.load(it, 1) }

          // The id is recorded only when the load reports status 0 for the sample just loaded.
          // Until then, further requests for the same file load it again.
          soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            if (status == 0) {
              if (sampleId == loadedSoundId) {
                soundIdAssetMap[fileName] = loadedSoundId
                playSoundId(loadedSoundId)
              }
            }
          }
        } else {
          playSoundId(soundId)
        }
      } catch (e: Exception) {
        Logger.e(tag, e)
      }
    }

    private fun playSoundId(soundId: Int) {
      // Plays at 0.25 volume on both channels, with priority 1, no loop and normal rate.
      soundPool.play(soundId, .25f, .25f, 1, 0, 1f)
    }

    fun release() {
      soundPool.release()
      soundIdAssetMap.clear()
    }

  }

}
