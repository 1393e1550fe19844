package com.solrifen.media.movecartoons.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts [space] pixels between the cards of a horizontal row. */
class ItemDecorationH(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // There is no gap before the first card, or before a view with no position (-1).
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}
