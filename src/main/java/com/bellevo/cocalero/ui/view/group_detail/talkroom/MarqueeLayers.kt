/*
 * File-private labels for the three layers of a marquee text layout.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom

private enum class MarqueeLayers {
    MainText,
    SecondaryText,
    EdgesGradient
}
