/*
 * Shows one home-page comics block as a single RecyclerView inside this FrameLayout, with the
 * layout picked by the block's style. setBlock stores the block, stops if there are no items, and
 * otherwise passes the list to one init method. Each init method builds a fresh RecyclerView from
 * the rv getter, adds a layout manager, a ComicsCommonAdapter and spacing, then makes it the
 * frame's only child.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrifen.media.comics.R
import com.solrifen.media.movecartoons.bean.response.HomeComicsBlockBean
import com.solrifen.media.movecartoons.view.decoration.ItemDecorationH
import com.qunidayede.supportlibrary.utils.GridItemDecoration

import e.a.a.b.a.m_2

import java.util.ArrayList

class BlockComicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the block last passed to setBlock. It is stored before the item check, so it is kept
     * even when that block has no items.
     */
    var blockBean: HomeComicsBlockBean? = null

    /**
     * Each read builds a new RecyclerView padded on both sides, so the init methods copy it once
     * into a local and configure only that instance.
     */
    private val rv: RecyclerView
        get() {
            val rv = RecyclerView(context)
            rv.setPadding(m_2.Q(12.0f), 0, m_2.Q(12.0f), 0)
            return rv
        }

    private fun initStyle1(list: ArrayList<HomeComicsBlockBean.ComicsItemBean>) {
        val rv = rv
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(
            ItemDecorationH(
                m_2.Q(6.0f),
            )
        )
        // The horizontal row passes 143 and a 143 by 190 pair, while the grid styles pass 0 with
        // their own pair.
        rv.adapter = ComicsCommonAdapter(list, 143, Pair(143F, 190F))
        removeAllViews()
        addView(rv)
    }

    private fun initStyle2(list: ArrayList<HomeComicsBlockBean.ComicsItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(rv.context, 3)
        rv.adapter = ComicsCommonAdapter(list, 0, Pair(113F, 150F))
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

    private fun initStyle3(list: ArrayList<HomeComicsBlockBean.ComicsItemBean>) {
        val rv = rv
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        rv.adapter = ComicsCommonAdapter(list, 0, Pair(172f, 228f))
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

    fun setBlock(item: HomeComicsBlockBean) {
        blockBean = item
        val list = item.items
        // A null or empty list returns before removeAllViews, so any RecyclerView added by an
        // earlier call stays on screen.
        if (list.isNullOrEmpty()) {
            return
        }
        // Style 1 is a horizontal row and style 2 a three-column grid; every other value falls to
        // the two-column grid.
        when (item.style) {
            1 -> {
                initStyle1(list)
            }
            2 -> {
                initStyle2(list)
            }
            else -> {
                initStyle3(list)
            }
        }
    }
}
