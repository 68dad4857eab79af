/*
 * Defines the bus events for voice chat changes. Each event is a BusEvent subclass that carries
 * the raw integer codes, ids or values of the change, while the events without fields only signal
 * that the change happened.
 */
package com.norretia.cocalero.voice_chat

import com.welvonex.cocalerovoicechat.models.AudioVolumeInfo
import com.norretia.cocalero.utils.BusEvent

class VCEvent {

  class OnConnected : BusEvent()

  class OnDisconnected : BusEvent()

  class OnError(val err: Int) : BusEvent()

  class OnConnectionStateChanged(val state: Int, val reason: Int) : BusEvent()

  class OnUserJoined(val uid: Int, val elapsed: Int) : BusEvent()

  class OnUserOffline(val uid: Int, val reason: Int) : BusEvent()

  class OnMuted : BusEvent()

  class OnUnMuted : BusEvent()

  class OnVoiceEffectChanged(val type: String) : BusEvent()

  class OnAdjustOwnRecordingVolume(val volume: Int) : BusEvent()

  class OnAdjustOwnPlaybackVolume(val volume: Int) : BusEvent()

  class OnAudioRouteChanged(val routing: Int) : BusEvent()

  /**
   * totalVolume is a constructor parameter and not a property, so only the speaker list can be
   * read from the event.
   */
  class OnAudioVolumeIndication(val speakers: List<AudioVolumeInfo>, totalVolume: Int) : BusEvent()
}
