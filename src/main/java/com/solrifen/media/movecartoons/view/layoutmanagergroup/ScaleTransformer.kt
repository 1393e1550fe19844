package com.solrifen.media.movecartoons.view.layoutmanagergroup

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/** Shrinks a card off the centre, to 80% from one card away. */
class ScaleTransformer : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float) {
        // A fraction of 0 gives 1, 0.5 gives 0.9, and 1 or more gives 0.8.
        val scale = 1 - 0.2f * min(1f, abs(fraction))
        item.scaleX = scale
        item.scaleY = scale
    }
}
