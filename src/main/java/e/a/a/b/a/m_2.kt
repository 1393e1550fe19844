/*
 * Converts dp to whole pixels with the system density, rounding to the nearest.
 */
package e.a.a.b.a

import android.content.res.Resources

object m_2 {
    /** [dp] in pixels. */
    fun Q(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
