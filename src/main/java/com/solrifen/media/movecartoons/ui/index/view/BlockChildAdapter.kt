/*
 * Binds a list of items to cards inflated from item_common_blockchild, and both subclasses here
 * fill each card through bindCard. The fixed width and cover ratio are set once, when a view is
 * created, so every recycled view keeps them. onBindViewHolder passes the item at the position to
 * bind.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrifen.media.comics.R
import com.solrifen.media.movecartoons.view.AspectRatioLayout
import e.a.a.b.a.m_2
import g.j.a.a.p1.n_2

/**
 * The cards of a block, over item_common_blockchild: [width] dp fixes a card's width (0 fills its
 * column) and [ratio] is its cover's width to its height.
 */
abstract class BlockChildAdapter<T>(
    private val list: List<T>,
    private val width: Int,
    private val ratio: Pair<Float, Float>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_common_blockchild, parent, false)
        // Converts dp to pixels: 120 at density 2 gives 240. A width of 0 or less keeps the
        // layout's own width.
        if (width > 0) view.layoutParams.width = m_2.Q(width.toFloat())
        // For example, Pair(3f, 4f) gives 0.75. A null ratio keeps AspectRatioLayout's 16:9.
        ratio?.let { view.findViewById<AspectRatioLayout>(R.id.ratioLayout).ratio = it.first / it.second }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bind(holder.itemView, list[position])

    abstract fun bind(view: View, item: T)

    protected fun bindCard(view: View, name: String?, cover: String?) {
        // A null name still writes empty text, so a recycled card drops its old name.
        view.findViewById<TextView>(R.id.tvName).text = name ?: ""
        // The load clears the image first and tags the ImageView with the URL, so a late bitmap
        // meant for a recycled card is dropped.
        n_2.M1(view.context).p(cover).h0().R(view.findViewById(R.id.ivCover))
    }
}
