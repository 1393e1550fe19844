package com.solrifen.media.movecartoons.ui.movie

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Stand-in for a long video's details: it takes its id and shows nothing. */
class MovieDetailsActivity : Activity() {
    companion object {
        /**
         * Cards pass an empty string for a null id, so the id is never null.
         */
        fun start(context: Context, id: String) = context.startActivity(
            Intent(context, MovieDetailsActivity::class.java).putExtra("id", id)
        )
    }
}
