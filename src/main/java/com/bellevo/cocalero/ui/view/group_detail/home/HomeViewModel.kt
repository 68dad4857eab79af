/*
 * Supplies the member list for a group's home screen. On creation it starts collecting the member
 * use case's flow in the view-model scope and republishes each emitted list through a read-only
 * state flow, which starts empty. The group id is read once from the saved navigation arguments.
 */
package com.bellevo.cocalero.ui.view.group_detail.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellevo.cocalero.data.model.UserProfile
import com.bellevo.cocalero.domain.GetGroupMemberUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getGroupMemberUseCase: GetGroupMemberUseCase,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    val groupId: String = savedStateHandle["groupId"] ?: ""

    private val _members = MutableStateFlow<List<UserProfile>>(listOf())
    val members: StateFlow<List<UserProfile>> = _members

    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the view model is cleared,
            // and each emission replaces the whole list.
            getGroupMemberUseCase.invoke().collect {
                _members.emit(it)
            }
        }
    }
}
