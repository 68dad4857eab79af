/*
 * Static helpers that open, close and toggle a bottom sheet through its BottomSheetBehavior, where
 * a null behavior is ignored and counts as closed.
 */
package com.norretia.cocalero.ui.common

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetController {
    companion object {
        /**
         * Only the expanded state counts as open, so toggle opens a collapsed sheet.
         */
        fun isOpened(behavior: BottomSheetBehavior<View>?): Boolean {
            behavior?.apply {
                return state == BottomSheetBehavior.STATE_EXPANDED
            }
            return false
        }
        fun open(behavior: BottomSheetBehavior<View>?) {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        fun close(behavior: BottomSheetBehavior<View>?) {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
        fun toggle(behavior: BottomSheetBehavior<View>?) {
            if (isOpened(behavior)) {
                close(behavior)
            } else {
                open(behavior)
            }
        }
    }
}
