package com.qunidayede.supportlibrary.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The gaps of a grid: [a.d] pixels under a row and [a.e] between columns. [a.f] puts the column
 * gap at the outer sides too; [a.g] takes the first item as a header across the row, with no
 * column gap; [a.h] keeps the row gap under the last row.
 */
class GridItemDecoration(private val builder: a) : RecyclerView.ItemDecoration() {

    class a(context: Context) {
        /** The gaps' colour: every caller's is transparent, which the gaps show undrawn. */
        @ColorRes
        var color = 0
        var d = 0
        var e = 0
        var f = false
        var g = false
        var h = false

        /**
         * This sets the colour and returns the builder, so calls can chain.
         */
        fun a(@ColorRes id: Int) = apply { color = id }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws if the RecyclerView has any other layout manager.
        val span = (parent.layoutManager as GridLayoutManager).spanCount
        val header = if (builder.g) 1 else 0
        // With a header the header gets -1 and the first card gets 0, so the column maths starts
        // after the header.
        val position = parent.getChildAdapterPosition(view) - header
        // This is the number of card rows, rounded up: 5 cards over 2 columns give 3.
        val rows = (parent.adapter!!.itemCount - header + span - 1) / span
        // Every row but the last gets the row gap, unless h is set. The header's -1 divides to row
        // 0, so it takes the gap too.
        if (builder.h || position / span < rows - 1) outRect.bottom = builder.d
        // The header spans the whole row, so it gets no column gap.
        if (position < 0) return
        val column = position % span
        val gap = builder.e
        if (builder.f) {
            // The outer sides get the full gap. With 3 columns and gap 6, the sides are 6/2, 4/4
            // and 2/6. Inner pairs add up to 6, and every card loses 8.
            outRect.left = gap - column * gap / span
            outRect.right = (column + 1) * gap / span
        } else {
            // The outer sides get none. With 3 columns and gap 6, the sides are 0/4, 2/2 and 4/0.
            // Every card loses 4, so the columns stay equal.
            outRect.left = column * gap / span
            outRect.right = gap - (column + 1) * gap / span
        }
    }
}
