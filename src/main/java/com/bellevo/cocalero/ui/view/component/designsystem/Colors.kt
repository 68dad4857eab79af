/*
 * Groups fixed color constants by the component they paint. Each nested object is a singleton
 * whose values are read directly, with no theme lookup, so they stay the same whatever
 * MaterialTheme is active.
 */
package com.bellevo.cocalero.ui.view.component.designsystem

import androidx.compose.ui.graphics.Color

class Colors {

    object Button {
        val defaultBackground = Color(0xFFFFFFFF)
        val defaultBackgroundBorder = Color(0xFFEEF0F3)
        /**
         * Button and Text keep their own copies of the border, foreground and primary values, so
         * editing one group leaves the other unchanged.
         */
        val onBackground = Color(0xFF1D3461)
        val primaryBackground = Color(0xFFF6F8FC)
    }

    object Text {
        val defaultBackground = Color(0xFFFFFFFF)
        val defaultBackgroundBorder = Color(0xFFEEF0F3)
        val onBackground = Color(0xFF1D3461)
        val onBackgroundText = Color(0xFF92A8BF)
        val primaryBackground = Color(0xFFF6F8FC)
    }

    object BottomSheet {
        val background = Color(0xFFFFFFFF)
        val onBackgroundBorder = Color(0xFFEEF0F3)
        val onBackgroundContent = Color(0xFF1D3461)
    }

    object BottomNavigation {
        val background = Color(0xFFFFFFFF)
        val onBackgroundContent = Color(0xFF92A8BF)
    }

    object Surface {
        /**
         * The Surface background is the only background value not shared with another group.
         */
        val background = Color(0xFFE5E5E5)
        val onBackgroundContent = Color(0xFF92A8BF)
    }
}
