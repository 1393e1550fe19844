package com.solrifen.media.movecartoons.ui.index.selected.child

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Stand-in for the short videos' play list: it takes its extras and shows nothing. */
class PlayListActivity : Activity() {
    companion object {
        /**
         * The extra entries are put after videoId, so a "videoId" key in extra replaces it.
         */
        fun start(context: Context, videoId: String?, extra: Map<String, String>) {
            val intent = Intent(context, PlayListActivity::class.java).putExtra("videoId", videoId)
            extra.forEach { (key, value) -> intent.putExtra(key, value) }
            context.startActivity(intent)
        }
    }
}
