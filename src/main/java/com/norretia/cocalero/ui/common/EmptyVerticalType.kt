/*
 * Handler that AdapterBase registers for EmptyVerticalItem, inflating its layout and passing the
 * item to the binding.
 */
package com.norretia.cocalero.ui.common

import android.content.Context
import com.norretia.cocalero.R
import com.norretia.cocalero.databinding.ViewRecyclerEmptyVerticalBinding

class EmptyVerticalType: RecyclerType<EmptyVerticalItem, ViewRecyclerEmptyVerticalBinding>(
    EmptyVerticalItem.TYPE,
    R.layout.view_recycler_empty_vertical
) {
    override fun setItem(context: Context, holder: RecyclerHolder<ViewRecyclerEmptyVerticalBinding>, item: EmptyVerticalItem) {
        holder.binding.setItem(item)
        // Binds at once, not on the next frame, so the reused holder is laid out with this item.
        holder.binding.executePendingBindings()
    }
}
