/*
 * Base for list items, where viewType selects the RecyclerType in AdapterBase and spanSize
 * defaults to one.
 */
package com.norretia.cocalero.ui.common

abstract class RecyclerItem(
    val viewType: Int,
    val spanSize: Int = 1
)
