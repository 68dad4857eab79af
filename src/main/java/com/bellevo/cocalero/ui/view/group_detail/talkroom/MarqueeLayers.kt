/*
 * Module-internal slot labels for the three layers of a marquee text layout.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

internal enum class MarqueeLayers {
    MainText,
    SecondaryText,
    EdgesGradient
}
