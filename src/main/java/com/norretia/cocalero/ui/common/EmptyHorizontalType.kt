/*
 * Handler that AdapterBase registers for EmptyHorizontalItem, inflating its layout and passing the
 * item to the binding.
 */
package com.norretia.cocalero.ui.common

import android.content.Context
import com.norretia.cocalero.R
import com.norretia.cocalero.databinding.ViewRecyclerEmptyHorizontalBinding

class EmptyHorizontalType: RecyclerType<EmptyHorizontalItem, ViewRecyclerEmptyHorizontalBinding>(
    EmptyHorizontalItem.TYPE,
    R.layout.view_recycler_empty_horizontal
) {
    override fun setItem(context: Context, holder: RecyclerHolder<ViewRecyclerEmptyHorizontalBinding>, item: EmptyHorizontalItem) {
        holder.binding.setItem(item)
        // Binds at once, not on the next frame, so the reused holder is laid out with this item.
        holder.binding.executePendingBindings()
    }
}
