/*
 * Shows one home-page video block as a single RecyclerView inside this FrameLayout, with seven
 * layouts chosen by the block's style. setBlock stores the block, skips empty item lists and sends
 * the list to one init method. Each init method builds a fresh RecyclerView from the rv getter,
 * sets a layout manager, a VideoCommonAdapter given the block id, and spacing, then swaps it in as
 * the only child. Style 1 also builds a clickable header from the first item, which opens an ad
 * link, a movie page or a short-video playlist.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrifen.media.comics.R
import com.solrifen.media.movecartoons.bean.response.HomeBlockBean
import com.solrifen.media.movecartoons.bean.response.VideoItemBean
import com.solrifen.media.movecartoons.ui.index.selected.child.PlayListActivity
import com.solrifen.media.movecartoons.ui.movie.MovieDetailsActivity
import com.solrifen.media.movecartoons.view.AspectRatioLayout
import com.solrifen.media.movecartoons.view.decoration.ItemDecorationH
import com.solrifen.media.movecartoons.view.layoutmanagergroup.GalleryLayoutManager
import com.solrifen.media.movecartoons.view.layoutmanagergroup.ScaleTransformer
import com.qunidayede.supportlibrary.utils.GridItemDecoration

import e.a.a.b.a.m_2

import g.j.a.a.p1.n_2
import g.n.a.a.u.c

import java.util.ArrayList

/**
 * 首页block控件
 */
class BlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last block passed to setBlock. Its id goes to every adapter and, read at click time, to the
     * header's module_id extra.
     */
    var blockBean: HomeBlockBean? = null

    /**
     * Each read returns a new RecyclerView padded on both sides, so the init methods copy it once
     * into a local and all settings land on one instance.
     */
    private val rv: RecyclerView
        get() {
            val rv = RecyclerView(context)
            rv.setPadding(m_2.Q(12.0f), 0, m_2.Q(12.0f), 0)
            return rv
        }

    private fun initStyle1(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        // the first item is shown as header, the rest in the grid
        val gridItems = if (list.size > 1) list.subList(1, list.size).toMutableList() else
            mutableListOf()
        // Example: five items give a header from item 0 and items 1 to 4 in the two-column grid,
        // while a single item leaves the grid empty with only the header. toMutableList copies the
        // subList, so the adapter does not hold a view of the caller's list.
        val adapter = VideoCommonAdapter(gridItems, blockBean?.id)
        val headerView = LayoutInflater.from(rv.context)
            .inflate(R.layout.item_common_blockchild, this, false)
        val vb = list.firstOrNull()
        if (vb != null) {
            n_2.k1(headerView.findViewById<AspectRatioLayout>(R.id.ratioLayout), 3.0f)
            // Missing fields fall back to "0" for the label and to empty text for duration and
            // name.
            headerView.findViewById<TextView>(R.id.tvLabel).text = vb.click ?: "0"
            headerView.findViewById<TextView>(R.id.tvDuration).text = vb.duration ?: ""
            headerView.findViewById<TextView>(R.id.tvName).text = vb.name ?: ""
            n_2.M1(headerView.context).p(vb.img_x).h0()
                .R(headerView.findViewById<ImageView>(R.id.ivCover))

            val ivType = headerView.findViewById<ImageView>(R.id.ivType)
            // Free videos hide the type badge; for the rest, the selected state marks paid ones.
            ivType.visibility = if (vb.isFreeVideo) View.GONE else View.VISIBLE
            ivType.isSelected = vb.isMoneyVideo
            // The checks run in order, so an ad wins over long or short, and an item that is none
            // of these does nothing on click.
            headerView.setOnClickListener {
                if (vb.isAd) {
                    c.a(headerView.context, vb.ad.link)
                } else if (vb.isLong()) {
                    MovieDetailsActivity.start(headerView.context, vb.id ?: "")
                } else if (vb.isShort()) {
                    val extra = hashMapOf(
                        "page" to vb.realPage.toString(),
                        "canvas" to "short"
                    )
                    // This runs when the click happens, so it reads whichever block is current at
                    // that moment, and it is skipped while blockBean is null.
                    blockBean?.let { extra["module_id"] = it.id }
                    PlayListActivity.start(
                        context = headerView.context,
                        videoId = vb.id,
                        extra = extra
                    )
                }
            }
            // The header is attached only when the list has a first item, which setBlock's empty
            // check already ensures.
            adapter.setHeaderView(headerView)
        }
        rv.adapter = adapter
        if (rv.itemDecorationCount == 0) {
            val builder = GridItemDecoration.a(rv.context)
            builder.a(R.color.transparent)
            builder.d = m_2.Q(12.0f)
            builder.e = m_2.Q(6.0f)
            // Unlike the other grid styles, this one sets g to true.
            builder.g = true
            builder.h = true
            builder.f = false
            rv.addItemDecoration(GridItemDecoration(builder))
        }
        removeAllViews()
        // The RecyclerView is added without layout params, so the frame's defaults, match parent
        // in both directions, apply.
        addView(rv)
    }

    private fun initStyle2(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        rv.adapter = VideoCommonAdapter(list, blockBean?.id)
        if (rv.itemDecorationCount == 0) {
            val builder = GridItemDecoration.a(rv.context)
            builder.a(R.color.transparent)
            builder.d = m_2.Q(12.0f)
            builder.e = m_2.Q(6.0f)
            builder.g = false
            builder.h = true
            builder.f = false
            rv.addItemDecoration(GridItemDecoration(builder))
        }
        removeAllViews()
        addView(rv)
    }

    private fun initStyle3(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(
            ItemDecorationH(
                m_2.Q(6.0f),
            )
        )
        rv.adapter = VideoCommonAdapter(list, blockBean?.id, 248, Pair(248F, 138F))
        removeAllViews()
        addView(rv)
    }

    private fun initStyle4(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(rv.context, 3)
        rv.adapter = VideoCommonAdapter(list, blockBean?.id, 0, Pair(113F, 150F))

        if (rv.itemDecorationCount == 0) {
            val builder = GridItemDecoration.a(rv.context)
            builder.a(R.color.transparent)
            builder.d = m_2.Q(12.0f)
            builder.e = m_2.Q(6.0f)
            builder.g = false
            builder.h = true
            builder.f = false
            rv.addItemDecoration(GridItemDecoration(builder))
        }

        removeAllViews()
        addView(rv)
    }

    private fun initStyle5(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(
            ItemDecorationH(
                m_2.Q(6.0f),
            )
        )
        rv.adapter = VideoCommonAdapter(list, blockBean?.id, 143, Pair(143F, 190F))
        removeAllViews()
        addView(rv)
    }

    private fun initStyle6(list: ArrayList<VideoItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(
            rv.context,
            2
        )
        rv.adapter = VideoCommonAdapter(list, blockBean?.id, 0, Pair(172F, 228F))
        if (rv.itemDecorationCount == 0) {
            val builder = GridItemDecoration.a(rv.context)
            builder.a(R.color.transparent)
            builder.d = m_2.Q(12.0f)
            builder.e = m_2.Q(6.0f)
            builder.g = false
            builder.h = true
            builder.f = false
            rv.addItemDecoration(GridItemDecoration(builder))
        }

        removeAllViews()
        addView(rv)
    }

    private fun initStyle7(list: ArrayList<VideoItemBean>) {
        val rv = rv
        // Clears the side padding the rv getter added, so the gallery spans the full width.
        rv.setPadding(0, 0, 0, 0)
        val galleryLayoutManager = GalleryLayoutManager(RecyclerView.HORIZONTAL)
        galleryLayoutManager.attach(rv, 2)
        galleryLayoutManager.setCallbackInFling(true)
        galleryLayoutManager.setItemTransformer(ScaleTransformer())
        rv.adapter = VideoCommonAdapter(list, blockBean?.id, 230, Pair(230F, 128F))
        removeAllViews()
        // Unlike the other styles, the gallery gets an explicit full width and a fixed height from
        // m_2.Q(150.0f).
        addView(rv, LayoutParams(LayoutParams.MATCH_PARENT, m_2.Q(150.0f)))
    }

    fun setBlock(item: HomeBlockBean) {
        blockBean = item
        val list = item.items
        // A null or empty list returns before removeAllViews, leaving any earlier child in place
        // while blockBean already points at the new block.
        if (list.isNullOrEmpty()) {
            return
        }
        // Styles 1 through 6 map to their own init methods; any other value shows the gallery.
        when (item.style) {
            1 -> {
                initStyle1(list)
            }
            2 -> {
                initStyle2(list)
            }
            3 -> {
                initStyle3(list)
            }
            4 -> {
                initStyle4(list)
            }
            5 -> {
                initStyle5(list)
            }
            6 -> {
                initStyle6(list)
            }
            else -> {
                initStyle7(list)
            }
        }
    }
}
