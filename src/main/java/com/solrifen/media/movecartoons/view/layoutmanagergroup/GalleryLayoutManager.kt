package com.solrifen.media.movecartoons.view.layoutmanagergroup

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of cards as wide as the first, that starts with the selected card centred, snaps the
 * nearest card there and hands each card to the [ItemTransformer]. Lays out HORIZONTAL only.
 */
class GalleryLayoutManager(orientation: Int) : RecyclerView.LayoutManager() {
    private var selected = 0
    /**
     * 0 means not yet measured. Every card is laid out as wide as the first one.
     */
    private var size = 0

    /** How far the first card's centre lies left of the view's. */
    private var offset = 0
    private var transformer: ItemTransformer? = null

    interface ItemTransformer {
        /** [fraction]: the card's distance from the centre in cards, negative on the left. */
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    /**
     * The selection is set before layout, so the first layout centres it. The snap helper then
     * centres the nearest card after scrolls.
     */
    fun attach(recyclerView: RecyclerView, selectedPosition: Int) {
        selected = selectedPosition
        recyclerView.layoutManager = this
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    /** Selection callbacks while flinging: nothing listens for them. */
    fun setCallbackInFling(callbackInFling: Boolean) {}

    fun setItemTransformer(itemTransformer: ItemTransformer) {
        transformer = itemTransformer
    }

    override fun canScrollHorizontally() = true

    /**
     * -2 is WRAP_CONTENT on both sides.
     */
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(-2, -2)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter clears the views but keeps the measured size.
        if (itemCount == 0) return removeAndRecycleAllViews(recycler)
        // The first card is measured only once. Later layouts keep size and offset.
        if (size == 0) {
            val first = recycler.getViewForPosition(0)
            measureChildWithMargins(first, 0, 0)
            size = getDecoratedMeasuredWidth(first)
            recycler.recycleView(first)
            // This centres the selected card: position 2 at size 100 gives offset 200.
            offset = selected * size
        }
        // The clamp keeps the first or last card centred at most. 5 cards of 100 allow offsets 0
        // to 400.
        offset = offset.coerceIn(0, (itemCount - 1) * size)
        fill(recycler)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0) return 0
        // Returning less than dx tells the RecyclerView an edge was hit. At offset 390 with 5
        // cards of 100, a dx of 30 moves 10.
        val moved = dx.coerceIn(-offset, (itemCount - 1) * size - offset)
        offset += moved
        fill(recycler)
        return moved
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        // All views are scrapped, then only the visible cards are re-added.
        detachAndScrapAttachedViews(recycler)
        for (position in 0 until itemCount) {
            // With width 360, size 100 and offset 200, position 2 gets left 130 and its centre
            // sits at 180.
            val left = (width - size) / 2 + position * size - offset
            // Cards wholly off screen are skipped.
            if (left + size <= 0 || left >= width) continue
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // Cards are top-aligned at the padding, with no vertical centring.
            val top = paddingTop
            layoutDecoratedWithMargins(view, left, top, left + size, top + getDecoratedMeasuredHeight(view))
            // Position 3 in the example above has its centre at 280, so fraction (280-180)/100 =
            // 1.
            transformer?.transformItem(this, view, (left + size / 2f - width / 2f) / size)
        }
        // Recycling removes a view from the scrap list, so this iterates over a copy.
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }
}
