/*
 * Opens a URL with an ACTION_VIEW intent. A null URL returns before anything starts.
 */
package g.n.a.a.u

import android.content.Context
import android.content.Intent
import android.net.Uri

object c {
    /** Opens [url] in the browser. */
    fun a(context: Context, url: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: return)))
    }
}
