/*
 * Builds the talk room's top app bar from a callable object and wires its action button to the
 * bottom sheet. Pressing it sets the shared bottomSheetType to TopAppMenu and launches
 * bottomSheetState.show on scope, which makes the sheet content render the menu. The back and
 * invitation actions are cached no-op lambdas.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bellevo.cocalero.ui.view.group_detail.TopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TopAppBarSection(
    private val bottomSheetType: MutableState<TalkRoomBottomSheetType>,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(composer: Composer = currentComposer, changed: Int = 0) {
      // This is the inverse of the skip test: the body runs unless the changed flags masked with
      // 0b0011 equal 0b0010 and the composer allows skipping, in which case skipToGroupEnd keeps
      // the earlier output.
      if ((changed and 0b0011) != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(
              -1094042753,
              changed,
              -1,
              "com.bellevo.cocalero.ui.view.group_detail.talkroom." +
                  "BottomNavigationSampleScreen.<anonymous>.<anonymous>.<anonymous> (TalkRoomSampleScreen.kt:97)")
        }
        // 未実装
        composer.startReplaceableGroup(-1908829168)
        var onBack = composer.rememberedValue()
        if (onBack === Composer.Empty) {
          onBack = {}
          composer.updateRememberedValue(onBack)
        }
        composer.endReplaceableGroup()

        // Built fresh on each recomposition. The type is written before show is launched, so the
        // menu content is already chosen by the time the sheet opens rather than whatever it
        // showed last.
        val onAction: () -> Unit = {
          bottomSheetType.value = TalkRoomBottomSheetType.TopAppMenu
          scope.launch { bottomSheetState.show() }
        }

        composer.startReplaceableGroup(-1908819966)
        var onInvitation = composer.rememberedValue()
        if (onInvitation === Composer.Empty) {
          onInvitation = {}
          composer.updateRememberedValue(onInvitation)
        }
        composer.endReplaceableGroup()

        TopAppBar (
            onNavigationSelected = onBack as () -> Unit,
            onActionMenu = onAction,
            onInvitation as () -> Unit)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
  }
