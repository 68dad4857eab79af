/*
 * Puts one vertical and one horizontal spacer into an AdapterBase subclass shown in a
 * RecyclerView, then checks the holders' bindings and sizes. The vertical spacer takes its height
 * from its dimension resource and the horizontal one takes its width. The expected pixel values
 * assume those resources are 80dp and 40dp.
 */
package com.norretia.cocalero.ui.common

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norretia.cocalero.R
import com.norretia.cocalero.databinding.ViewRecyclerEmptyHorizontalBinding
import com.norretia.cocalero.databinding.ViewRecyclerEmptyVerticalBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The README's example: an adapter on AdapterBase with its two spacer items. */
private class SpacerAdapter(context: Context) : AdapterBase(context)

@RunWith(RobolectricTestRunner::class)
class AdapterBaseTest {
    @Test
    fun spacersTakeTheirSizesFromDimensionResources() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity)
        activity.setContentView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = SpacerAdapter(activity).apply {
            add(EmptyVerticalItem(R.dimen.audience_center_image_size))
            add(EmptyHorizontalItem(R.dimen.audience_list_image_size))
        }
        // Holders exist only after the RecyclerView lays out, which needs the main looper drained.
        shadowOf(Looper.getMainLooper()).idle()
        // Adapter positions follow the order the items were added, vertical first.
        val (vertical, horizontal) = (0..1).map { recyclerView.findViewHolderForAdapterPosition(it) as RecyclerHolder<*> }
        assertTrue(vertical.binding is ViewRecyclerEmptyVerticalBinding && horizontal.binding is ViewRecyclerEmptyHorizontalBinding)
        val density = activity.resources.displayMetrics.density
        // Dp scale by density: at a density of 2, 80dp becomes 160 pixels.
        assertEquals((80 * density).toInt(), vertical.itemView.height)
        assertEquals((40 * density).toInt(), horizontal.itemView.width)
    }
}
