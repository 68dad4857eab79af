/*
 * Spacer list item carrying a height resource, bound to its layout by EmptyVerticalType.
 */
package com.norretia.cocalero.ui.common

import com.norretia.cocalero.R

class EmptyVerticalItem(
    val heightRes: Int,
    spanSize: Int = 1,
): RecyclerItem(TYPE, spanSize) {
    companion object {
        @JvmField
        val TYPE = R.id.recycler_empty_vertical
    }
}
