/*
 * Data-binding adapters that size a view from a dimension resource: widthRes sets the layout
 * width and heightRes the layout height, in pixels. A resource id of 0 (no item bound) leaves the
 * view as it is.
 */
package com.norretia.cocalero.utils.binding_adapters

import android.view.View
import androidx.annotation.DimenRes
import androidx.databinding.BindingAdapter

object ViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("widthRes")
    fun widthRes(view: View, @DimenRes res: Int) {
        if (res == 0) return
        view.layoutParams = view.layoutParams.apply { width = view.resources.getDimensionPixelSize(res) }
    }

    @JvmStatic
    @BindingAdapter("heightRes")
    fun heightRes(view: View, @DimenRes res: Int) {
        if (res == 0) return
        view.layoutParams = view.layoutParams.apply { height = view.resources.getDimensionPixelSize(res) }
    }
}
