/*
 * Runs BlockView and BlockComicsView in a Robolectric activity and checks what each style shows.
 * Each test calls setBlock, idles the main looper, then reads the RecyclerView held as the block's
 * first child. Tests read started intents, decoration sides, gallery scrolling and a cover loaded
 * off the main thread.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrifen.media.comics.R
import com.solrifen.media.movecartoons.bean.response.HomeBlockBean
import com.solrifen.media.movecartoons.bean.response.HomeComicsBlockBean
import com.solrifen.media.movecartoons.bean.response.VideoItemBean
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BlockViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val blockView = BlockView(activity, null).also { activity.setContentView(it) }

    /**
     * This also runs the view.post calls that deliver loaded covers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Block id m7 is what the tap test expects back as module_id.
     */
    private fun show(style: Int, list: List<VideoItemBean>): RecyclerView {
        blockView.setBlock(HomeBlockBean("m7", style, ArrayList(list)))
        idle()
        return blockView.getChildAt(0) as RecyclerView
    }

    private fun videos(count: Int) = List(count) { VideoItemBean(id = "v$it") }

    /**
     * A grid is described by its span count and the span size at position 0. A linear row gives
     * its orientation and first child's width, and anything else gives its class name and layout
     * height. The item count comes last.
     */
    private fun describe(rv: RecyclerView) = when (val lm = rv.layoutManager) {
        is GridLayoutManager -> "grid ${lm.spanCount} ${lm.spanSizeLookup.getSpanSize(0)}"
        is LinearLayoutManager -> "row ${lm.orientation} ${rv.getChildAt(0).width}"
        else -> "${lm!!.javaClass.simpleName} ${rv.layoutParams.height}"
    } + " ${rv.adapter!!.itemCount}"

    @Test
    fun setBlockShowsEachStyleAndKeepsItOnAnEmptyList() {
        val shown = (1..7).map { describe(show(it, videos(4))) }
        assertEquals(
            "[grid 2 2 4, grid 2 1 4, row 0 248 4, grid 3 1 4, row 0 143 4, grid 2 1 4, " +
                "GalleryLayoutManager 150 4]", shown.toString()
        )
        // The view left from style 7 must survive a null list and then an empty one: no new view
        // and no second child.
        val rv = blockView.getChildAt(0)
        blockView.setBlock(HomeBlockBean("m7", 2, null))
        show(2, emptyList())
        assertSame(rv, blockView.getChildAt(0))
        assertEquals(1, blockView.childCount)
    }

    @Test
    fun tapsOpenTheirScreensAndCardsShowTheirVideo() {
        val rv = show(1, listOf(
            VideoItemBean(id = "L", canvas = "long"),
            VideoItemBean(id = "S", canvas = "short", realPage = 3, click = "9", isMoneyVideo = true),
            VideoItemBean(isAd = true, ad = VideoItemBean.AdBean("https://example.com/ad")),
            VideoItemBean(id = "N", isFreeVideo = true)
        ))
        // Reading the next started intent after each click ties it to that card. A missing intent
        // prints as null.
        val shown = List(4) { i ->
            val card = rv.getChildAt(i).apply { performClick() }
            val type = card.findViewById<View>(R.id.ivType)
            "${card.findViewById<TextView>(R.id.tvLabel).text} ${type.isSelected} ${type.visibility} " +
                shadowOf(activity).nextStartedActivity?.run {
                    "${component?.className?.substringAfterLast('.')} $dataString " +
                        listOf("id", "videoId", "page", "canvas", "module_id").map(::getStringExtra)
                }
        }
        // The ad's intent has no component and carries the link as data. ivType is selected only
        // on the money card and hidden (8 is View.GONE) only on the free one.
        assertEquals(
            listOf(
                "0 false 0 MovieDetailsActivity null [L, null, null, null, null]",
                "9 true 0 PlayListActivity null [null, S, 3, short, m7]",
                "0 false 0 null https://example.com/ad [null, null, null, null, null]",
                "0 false 8 null"
            ), shown
        )
    }

    @Test
    fun gridGapsSkipTheHeader() {
        // A style 1 header gets no side gaps, column 0 keeps its gap on the right and column 1 on
        // the left. Style 2 has no header, so its children fall in columns 0, 1, 0.
        for ((style, gaps) in listOf(1 to "[0 0, 0 3, 3 0]", 2 to "[0 3, 3 0, 0 3]")) {
            val rv = show(style, videos(5))
            val lm = rv.layoutManager!!
            val sides = List(3) { rv.getChildAt(it) }
                .map { "${lm.getLeftDecorationWidth(it)} ${lm.getRightDecorationWidth(it)}" }
            assertEquals(gaps, sides.toString())
        }
    }

    @Test
    fun galleryStartsOnTheThirdCardScalesItsNeighboursAndSnaps() {
        // Card 2 starts centred. Cards 1 and 3 are one card away, so they shrink to 0.8.
        val rv = show(7, videos(5))
        val card = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        val centred = { i: Int -> assertEquals(rv.width / 2, (card(i).left + card(i).right) / 2) }
        centred(2)
        assertEquals(listOf(0.8f, 1f, 0.8f), (1..3).map { card(it).scaleX })
        // Two seconds of looper time let the scroll and snap settle: 100 pixels lands back on card
        // 2, and 130 more lands on card 1.
        for ((by, card) in listOf(-100 to 2, -130 to 1)) {
            rv.smoothScrollBy(by, 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            centred(card)
        }
    }

    @Test
    fun coverLoadsFromAFileUrl() {
        val file = File.createTempFile("cover", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file)
        val rv = show(2, listOf(VideoItemBean(img_x = file.toURI().toString())))
        val cover = rv.getChildAt(0).findViewById<ImageView>(R.id.ivCover)
        // The decode runs on the loader's pool, so this polls up to 100 times, 20 ms apart, idling
        // the looper each time.
        repeat(100) { if (cover.drawable == null) Thread.sleep(20).also { idle() } }
        assertEquals(3, (cover.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun comicsBlockShowsEachStyle() {
        // Styles 1, 2 and 9 give a row, a three-column grid and a two-column grid, each showing c0
        // first.
        val view = BlockComicsView(activity, null).also { activity.setContentView(it) }
        val comics = ArrayList(List(3) { HomeComicsBlockBean.ComicsItemBean("c$it") })
        val shown = listOf(1, 2, 9).map {
            view.setBlock(HomeComicsBlockBean(it, comics))
            idle()
            val rv = view.getChildAt(0) as RecyclerView
            describe(rv) + (rv.getChildAt(0).findViewById<TextView>(R.id.tvName)).text
        }
        assertEquals("[row 0 143 3c0, grid 3 1 3c0, grid 2 1 3c0]", shown.toString())
    }
}
