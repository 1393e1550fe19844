/*
 * Adds a label, duration, type badge and a tap routed by item kind to the shared card binding. An
 * optional header from setHeaderView sits at adapter position 0, and the count, view type, bind
 * and span lookup all shift by headers. Under a GridLayoutManager, the header takes the whole row.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrifen.media.comics.R
import com.solrifen.media.movecartoons.bean.response.VideoItemBean
import com.solrifen.media.movecartoons.ui.index.selected.child.PlayListActivity
import com.solrifen.media.movecartoons.ui.movie.MovieDetailsActivity
import g.n.a.a.u.c

/** The video cards of a block, after an optional header that takes a whole row of a grid. */
class VideoCommonAdapter(
    list: List<VideoItemBean>,
    private val blockId: String?,
    width: Int = 0,
    ratio: Pair<Float, Float>? = null
) : BlockChildAdapter<VideoItemBean>(list, width, ratio) {

    private var headerView: View? = null
    private val headers get() = if (headerView == null) 0 else 1

    fun setHeaderView(view: View) {
        headerView = view
        // A full refresh is needed because the count and every item's position shift by one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = super.getItemCount() + headers

    override fun getItemViewType(position: Int) = if (position < headers) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 1) object : RecyclerView.ViewHolder(headerView!!) {}
        else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With a header, position 3 binds list[2]. The header itself binds nothing.
        if (position >= headers) super.onBindViewHolder(holder, position - headers)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A manager that is not a grid keeps its span lookup untouched.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position < headers) manager.spanCount else 1
        }
    }

    override fun bind(view: View, item: VideoItemBean) {
        bindCard(view, item.name, item.img_x)
        // A null click count shows "0".
        view.findViewById<TextView>(R.id.tvLabel).text = item.click ?: "0"
        view.findViewById<TextView>(R.id.tvDuration).text = item.duration ?: ""
        val ivType = view.findViewById<ImageView>(R.id.ivType)
        ivType.visibility = if (item.isFreeVideo) View.GONE else View.VISIBLE
        ivType.isSelected = item.isMoneyVideo
        view.setOnClickListener {
            // A tap on an item that is not an ad, long or short does nothing, because the when has
            // no else branch.
            when {
                item.isAd -> c.a(view.context, item.ad.link)
                item.isLong() -> MovieDetailsActivity.start(view.context, item.id ?: "")
                item.isShort() -> {
                    val extra = hashMapOf("page" to item.realPage.toString(), "canvas" to "short")
                    // module_id is sent only when blockId is not null.
                    blockId?.let { extra["module_id"] = it }
                    PlayListActivity.start(view.context, item.id, extra)
                }
            }
        }
    }
}
