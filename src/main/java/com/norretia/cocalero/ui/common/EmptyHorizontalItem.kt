/*
 * Spacer list item carrying a width resource, bound to its layout by EmptyHorizontalType.
 */
package com.norretia.cocalero.ui.common

import com.norretia.cocalero.R

class EmptyHorizontalItem(
    val widthRes: Int,
    spanSize: Int = 1,
): RecyclerItem(TYPE, spanSize) {
    companion object {
        @JvmField
        val TYPE = R.id.recycler_empty_horizontal
    }
}
