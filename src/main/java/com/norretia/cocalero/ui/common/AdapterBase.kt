/*
 * Backs a RecyclerView with one mutable list of RecyclerItem and a map of RecyclerType handlers
 * keyed by view type. An item's viewType picks the handler that inflates its holder and binds it.
 * Plain add, remove and clear only change the list, while the Notify variants also tell the
 * RecyclerView.
 */
package com.norretia.cocalero.ui.common

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AdapterBase(
    val context: Context,
): RecyclerView.Adapter<RecyclerHolder<*>>() {
    /**
     * A later addType call with the same view type replaces the earlier handler.
     */
    private val types = mutableMapOf<Int, RecyclerType<*, *>>()
    val list = mutableListOf<RecyclerItem>()

    /**
     * The two spacer types are registered for every adapter, so subclasses need not add them.
     */
    init {
        addType(EmptyHorizontalType())
        addType(EmptyVerticalType())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> {
        return types[viewType]?.createHolder(context, parent) ?: super.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerHolder<*>, position: Int) {
        types[getItemViewType(position)]?.bind(context, holder, getItem(position)) ?: super.bindViewHolder(holder, position)
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each item's view type must have a handler added through addType.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    fun addType(type: RecyclerType<*, *>) {
        types[type.viewType] = type
    }

    fun getItem(position: Int) = list[position]

    fun add(item: RecyclerItem) {
        list.add(item)
    }

    fun add(index: Int, item: RecyclerItem) {
        list.add(index, item)
    }

    fun addAll(items: Collection<RecyclerItem>) {
        list.addAll(items)
    }

    fun remove(position: Int) {
        list.removeAt(position)
    }

    /**
     * The other items stay in place, and position must already exist.
     */
    fun replace(position: Int, item: RecyclerItem) {
        remove(position)
        add(position, item)
    }

    fun replaceNotify(position: Int, item: RecyclerItem) {
        replace(position, item)
        notifyItemChanged(position)
    }

    fun clear() {
        list.clear()
    }

    fun reset(items: Collection<RecyclerItem>) {
        clear()
        addAll(items)
        notifyDataSetChanged()
    }

    fun addNotify(position: Int, item: RecyclerItem) {
        add(position, item)
        notifyItemInserted(position)
    }

    fun addNotify(item: RecyclerItem) {
        addNotify(itemCount, item)
    }

    fun addAllNotify(items: Collection<RecyclerItem>) {
        // Read before adding, so it is the first new index: 3 items plus 2 gives a range at 3 of
        // length 2.
        val start = itemCount
        addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun removeNotify(position: Int) {
        remove(position)
        notifyItemRemoved(position)
    }

    fun clearNotify() {
        clear()
        notifyDataSetChanged()
    }

    /**
     * Positions are in the full list, not the filtered one.
     */
    inline fun <reified T: RecyclerItem> targetTypePos(listener: (pos: Int, item: T) -> Unit) {
        list.filterIsInstance<T>().forEach {
            listener(list.indexOf(it), it)
        }
    }

    /**
     * With no item of type T, listener still runs once with -1 and null.
     */
    inline fun <reified T: RecyclerItem> targetTypeFirst(listener: (pos: Int, item: T?) -> Unit) {
        list.filterIsInstance<T>().firstOrNull()?.apply {
            listener(list.indexOf(this), this)
        } ?: listener(-1, null)
    }

    inline fun <reified T: RecyclerItem> targetTypeLast(listener: (pos: Int, item: T?) -> Unit) {
        list.filterIsInstance<T>().lastOrNull()?.apply {
            listener(list.indexOf(this), this)
        } ?: listener(-1, null)
    }

    inline fun <reified T: RecyclerItem> existType(): Boolean {
        return list.filterIsInstance<T>().isNotEmpty()
    }
}
