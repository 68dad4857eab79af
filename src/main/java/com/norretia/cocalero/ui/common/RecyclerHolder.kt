/*
 * Holder that inflates layoutId without attaching it to parent and exposes its data binding as B.
 */
package com.norretia.cocalero.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerHolder<out B: ViewDataBinding>(
    val context: Context,
    parent: ViewGroup,
    layoutId: Int
): RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {

    /**
     * The !! needs layoutId to be a data-binding layout, and the unchecked cast needs B to be its
     * binding class.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: B = DataBindingUtil.bind<ViewDataBinding>(itemView)!! as B
}
