/*
 * Renders the body of the talk room's modal bottom sheet, choosing one of four contents from the
 * sheet type held in the shared bottomSheetType reference. Values shown in the sheet come from the
 * state in uiState. User actions go back either to viewModel or to the sheet itself: hiding
 * it through bottomSheetState on scope, raising a dialog through openDialog, or switching the type
 * so the next composition shows another content. Each callback is cached in the composer's slots,
 * so the sequence of group starts, ends, changed checks and remembered reads must be identical on
 * every pass through the same branch.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invoked from the sheet's content lambda with its column scope; the composer is the current one
 * and the changed flags default to 0, so the body always runs. The constructor fields are the
 * values it captures. bottomSheetType is a mutable holder shared with
 * other code, so writes to its MutableState made elsewhere are seen here.
 */
internal class BottomSheetContent(
    private val bottomSheetType: MutableState<TalkRoomBottomSheetType>,
    private val viewModel: BottomNavigationSampleViewModel,
    private val openDialog: MutableState<AlertDialogType>,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val uiState: State<BottomNavigationState>) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    operator fun invoke(columnScope: ColumnScope, composer: Composer = currentComposer, changed: Int = 0) {
      // The body is skipped and the previous output kept only when the changed flags masked with
      // 0x11 equal 16 and the composer says skipping is allowed; any other flag value recomposes
      // the sheet.
      if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        // Both tracing calls are guarded by isTraceInProgress, so this start is always matched by
        // the traceEventEnd after the when.
        if (isTraceInProgress()) {
          traceEventStart(
              1240586198,
              changed,
              -1,
              "com.bellevo.cocalero.ui.view.group_detail.talkroom" +
                  ".BottomNavigationSampleScreen.<anonymous>.<anonymous> (TalkRoomSampleScreen" +
                  ".kt:47)")
        }
        // Reading the MutableState value during composition ties this body to it, so writing a new
        // type (as onChangeName does) recomposes the sheet into another branch. Each branch wraps
        // its work in its own replaceable group so a branch switch replaces slots instead of
        // reading another branch's remembered callbacks.
        when (bottomSheetType.value) {
          TalkRoomBottomSheetType.VoiceChange -> {
            composer.startReplaceableGroup(-2143320368)
            composer.startReplaceableGroup(762147987)
            // The callback is rebuilt only when viewModel differs from the one recorded in the
            // slot or nothing is stored yet; otherwise the stored lambda is reused, keeping the
            // argument stable for the child.
            val voiceTypeChanged = composer.changed(viewModel)
            var onChangeVoiceType = composer.rememberedValue()
            if (voiceTypeChanged || onChangeVoiceType === Composer.Empty) {
              onChangeVoiceType = { selected: VoiceType -> viewModel.changeVoiceType(selected) }
              composer.updateRememberedValue(onChangeVoiceType)
            }
            composer.endReplaceableGroup()
            // The cast is needed because rememberedValue returns Any?, and it holds because only
            // this lambda type is ever stored in this slot.
            VoiceChangeSettingBottomSheetContent(
                selectVoiceType = onChangeVoiceType as (VoiceType) -> Unit)
            composer.endReplaceableGroup()
          }
          TalkRoomBottomSheetType.VolumeControl -> {
            composer.startReplaceableGroup(-2143036842)
            // All four values are read from the current state at composition time; later changes
            // reach the sheet through recomposition, not through these locals.
            val soundType = uiState.value.soundType
            val inputVolume = uiState.value.inputVolume
            val outputVolume = uiState.value.outputVolume
            val enableAutoReading = uiState.value.enableAutoReading

            composer.startReplaceableGroup(762162791)
            val soundTypeChanged = composer.changed(viewModel)
            var onChangeOutputSoundType = composer.rememberedValue()
            if (soundTypeChanged || onChangeOutputSoundType === Composer.Empty) {
              onChangeOutputSoundType = { type: OutputSoundType -> viewModel.changeOutputSoundType(type) }
              composer.updateRememberedValue(onChangeOutputSoundType)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(762165732)
            val outputVolumeChanged = composer.changed(viewModel)
            var onChangeOutputVolume = composer.rememberedValue()
            if (outputVolumeChanged || onChangeOutputVolume === Composer.Empty) {
              onChangeOutputVolume = { volume: Float -> viewModel.changeOutputVolume(volume) }
              composer.updateRememberedValue(onChangeOutputVolume)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(762168547)
            val inputVolumeChanged = composer.changed(viewModel)
            // The slider callback goes to changeInputVolume while onChangeOutputVolume goes to
            // changeOutputVolume; both take a Float, so the named arguments below are what keeps
            // them from being swapped.
            var onChangeSlideVolume = composer.rememberedValue()
            if (inputVolumeChanged || onChangeSlideVolume === Composer.Empty) {
              onChangeSlideVolume = { volume: Float -> viewModel.changeInputVolume(volume) }
              composer.updateRememberedValue(onChangeSlideVolume)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(762171331)
            val autoReadingChanged = composer.changed(viewModel)
            var onChangeUtteranceSwitch = composer.rememberedValue()
            if (autoReadingChanged || onChangeUtteranceSwitch === Composer.Empty) {
              onChangeUtteranceSwitch = { enabled: Boolean -> viewModel.updateAutoReading(enabled) }
              composer.updateRememberedValue(onChangeUtteranceSwitch)
            }
            composer.endReplaceableGroup()

            VolumeControlBottomSheetContent(
                type = soundType,
                inputVolume = inputVolume,
                outputVolume = outputVolume,
                autoReading = enableAutoReading,
                onChangeOutputType = onChangeOutputSoundType as (OutputSoundType) -> Unit,
                onChangeOutputVolume = onChangeOutputVolume as (Float) -> Unit,
                onChangeInputVolume = onChangeSlideVolume as (Float) -> Unit,
                onChangeAutoReading = onChangeUtteranceSwitch as (Boolean) -> Unit)
            composer.endReplaceableGroup()
          }
          TalkRoomBottomSheetType.TopAppMenu -> {
            composer.startReplaceableGroup(-2142334599)
            composer.startReplaceableGroup(762179331)
            // Remembered with no key, so this no-op is built once, on the branch's first
            // composition, and reused afterwards.
            var onUserList = composer.rememberedValue()
            if (onUserList === Composer.Empty) {
              onUserList = {}
              composer.updateRememberedValue(onUserList)
            }
            composer.endReplaceableGroup()

            // Not remembered, so a new lambda is made on every recomposition. It only switches the
            // type to RoomRename and leaves the sheet open, so the rename content replaces the
            // menu in place.
            val onChangeName = {
              bottomSheetType.value = TalkRoomBottomSheetType.RoomRename
            }

            composer.startReplaceableGroup(762184451)
            var onOpenRoomURL = composer.rememberedValue()
            if (onOpenRoomURL === Composer.Empty) {
              onOpenRoomURL = {}
              composer.updateRememberedValue(onOpenRoomURL)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(762186358)
            // The non-short-circuit or makes all three changed calls run every time; each call
            // reads and records a slot, and skipping one would shift every slot read after it.
            val reportUserChanged =
                composer.changed(openDialog) or composer.changed(scope) or
                    composer.changed(bottomSheetState)
            var onReportUser = composer.rememberedValue()
            if (reportUserChanged || onReportUser === Composer.Empty) {
              // The dialog type is set first, then hiding is launched on scope, because hide is a
              // suspending call that cannot run directly inside the click callback.
              onReportUser = {
                openDialog.value = AlertDialogType.ReportUser
                scope.launch { bottomSheetState.hide() }
              }
              composer.updateRememberedValue(onReportUser)
            }
            composer.endReplaceableGroup()

            TalkRoomMenuBottomSheetContent(
                onSelectGroupDetail = onUserList as () -> Unit,
                onSelectRenameRoom = onChangeName,
                onSelectFAQ = onOpenRoomURL as () -> Unit,
                onSelectReportUser = onReportUser as () -> Unit)
            composer.endReplaceableGroup()
          }
          TalkRoomBottomSheetType.RoomRename -> {
            composer.startReplaceableGroup(-2141734191)
            val talkRoom = uiState.value.talkRoom

            composer.startReplaceableGroup(762200556)
            val cancelChanged = composer.changed(scope) or composer.changed(bottomSheetState)
            var onCancel = composer.rememberedValue()
            if (cancelChanged || onCancel === Composer.Empty) {
              onCancel = {
                scope.launch { bottomSheetState.hide() }
              }
              composer.updateRememberedValue(onCancel)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(762203308)
            val roomNameChanged = composer.changed(scope) or composer.changed(bottomSheetState)
            var onChangeRoomName = composer.rememberedValue()
            if (roomNameChanged || onChangeRoomName === Composer.Empty) {
              // The entered name is ignored: confirming only hides the sheet, just as onCancel
              // does, so no rename reaches viewModel from here.
              onChangeRoomName = { _: String ->
                scope.launch { bottomSheetState.hide() }
              }
              composer.updateRememberedValue(onChangeRoomName)
            }
            composer.endReplaceableGroup()

            RenameRoomBottomSheetBottomSheetContent(
                room = talkRoom,
                onDismiss = onCancel as () -> Unit,
                onConfirm = onChangeRoomName as (String) -> Unit)
            composer.endReplaceableGroup()
          }
          else -> {
            // Any other value ends here: an empty group is opened and closed so group nesting
            // stays balanced, then NoWhenBranchMatchedException is thrown.
            composer.startReplaceableGroup(762143576)
            composer.endReplaceableGroup()
            throw NoWhenBranchMatchedException()
          }
        } // IDEでwhen読んだらすべてのパターンを網羅したほうがいいよ
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }
  }
