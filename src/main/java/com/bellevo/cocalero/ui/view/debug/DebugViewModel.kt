/*
 * Holds the debug screen state in a private MutableStateFlow and exposes it read-only to the
 * screen.
 */
package com.bellevo.cocalero.ui.view.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellevo.cocalero.data.repository.ClientConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DebugViewModel @Inject constructor(
    private val clientConfigRepository: ClientConfigRepository,
) : ViewModel() {

    /**
     * Starts with underMaintenance null, so the screen shows "Undefined" until a value is set.
     */
    private val _state = MutableStateFlow(
        DebugScreenState(
            underMaintenance = null,
        )
    )
    /**
     * Collectors get a read-only view, so only this class can change the state.
     */
    val state: StateFlow<DebugScreenState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }
}
