/*
 * Keeps the talk-room bottom bar settings as one immutable BottomNavigationState inside a state
 * flow. Each public method replaces a single field through copy and leaves the rest unchanged, and
 * observers read only the exposed read-only flow. Because update retries its lambda atomically,
 * concurrent calls from different threads don't overwrite each other's changes.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class BottomNavigationSampleViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts from the data class defaults, for example input volume 70 and output volume 20.
     */
    private val _state = MutableStateFlow(BottomNavigationState())
    val state: StateFlow<BottomNavigationState> = _state.asStateFlow()

    fun updateMicState(isMuted: Boolean) {
        _state.update { currentState ->
            currentState.copy(isMuted = isMuted)
        }
    }

    fun changeVoiceType(voiceType: VoiceType) {
        _state.update { currentState ->
            currentState.copy(voiceType = voiceType)
        }
    }

    /**
     * The volume is stored exactly as given, with no clamping to a range.
     */
    fun changeInputVolume(volume: Float) {
        _state.update { currentState ->
            currentState.copy(inputVolume = volume)
        }
    }

    fun changeOutputVolume(volume: Float) {
        _state.update { currentState ->
            currentState.copy(outputVolume = volume)
        }
    }

    fun changeOutputSoundType(type: OutputSoundType) {
        _state.update { currentState ->
            currentState.copy(soundType = type)
        }
    }

    fun updateAutoReading(enable: Boolean) {
        _state.update { currentState ->
            currentState.copy(enableAutoReading = enable)
        }
    }

    fun updatePlayedMusic(isPlayedMusic: Boolean) {
        _state.update { currentState ->
            currentState.copy(isPlayedMusic = isPlayedMusic)
        }
    }
}
