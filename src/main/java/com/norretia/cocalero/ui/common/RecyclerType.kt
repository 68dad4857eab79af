/*
 * Pairs a view type with a layout: createHolder inflates it, and bind casts the adapter's holder
 * and item to B and D for setItem.
 */
package com.norretia.cocalero.ui.common

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class RecyclerType<D: RecyclerItem, B: ViewDataBinding>(
    val viewType: Int,
    val layoutId: Int
) {
    open fun createHolder(context: Context, parent: ViewGroup): RecyclerHolder<B> {
        return RecyclerHolder(context, parent, layoutId)
    }

    fun bind(context: Context, holder: RecyclerHolder<*>, item: RecyclerItem) {
        // The casts are unchecked, and they hold when each viewType is used only by items of type
        // D.
        @Suppress("UNCHECKED_CAST")
        setItem(context, holder as RecyclerHolder<B>, item as D)
    }

    abstract fun setItem(context: Context, holder: RecyclerHolder<B>, item: D)
}
