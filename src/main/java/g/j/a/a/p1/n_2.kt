package g.j.a.a.p1

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import e.a.a.b.a.m_2
import java.net.URL
import java.util.concurrent.Executors

object n_2 {
    /**
     * At most three images download at once. Further requests queue.
     */
    private val loader = Executors.newFixedThreadPool(3)

    /** Rounds the corners of [view] by [radius] dp. */
    fun k1(view: View, radius: Float) {
        val px = m_2.Q(radius).toFloat()
        view.outlineProvider = object : ViewOutlineProvider() {
            // The size is read on each outline request, so the corners follow resizes.
            override fun getOutline(v: View, outline: Outline) =
                outline.setRoundRect(0, 0, v.width, v.height, px)
        }
        view.clipToOutline = true
    }

    fun M1(context: Context) = Request()

    /** Loads the image at a URL into an ImageView, off the main thread. */
    class Request {
        private var url: String? = null
        private var crop = false

        fun p(url: String?) = apply { this.url = url }

        /** Crops the image to fill the view. */
        fun h0() = apply { crop = true }

        fun R(view: ImageView) {
            val url = url
            // The tag marks the URL this view wants now. A later request replaces it.
            view.tag = url
            // The view is cleared first, so a recycled view shows no old image while loading.
            view.setImageDrawable(null)
            if (crop) view.scaleType = ImageView.ScaleType.CENTER_CROP
            if (url != null) loader.execute {
                // Any failure, or data that is not an image, gives a null bitmap and leaves the
                // view empty.
                val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }
                // a recycled view may show another card by now
                view.post { if (view.tag == url) view.setImageBitmap(bitmap.getOrNull()) }
            }
        }
    }
}
