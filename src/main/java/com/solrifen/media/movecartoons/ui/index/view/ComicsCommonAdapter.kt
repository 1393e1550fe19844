/*
 * Shows comics as name-and-cover cards. Its ratio is required, and the cards get no click handler.
 */
package com.solrifen.media.movecartoons.ui.index.view

import android.view.View
import com.solrifen.media.movecartoons.bean.response.HomeComicsBlockBean.ComicsItemBean

class ComicsCommonAdapter(list: List<ComicsItemBean>, width: Int, ratio: Pair<Float, Float>) :
    BlockChildAdapter<ComicsItemBean>(list, width, ratio) {

    override fun bind(view: View, item: ComicsItemBean) = bindCard(view, item.name, item.img_x)
}
