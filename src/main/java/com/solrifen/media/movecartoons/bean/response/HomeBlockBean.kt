/*
 * A video block: its id, style number and video items.
 */
package com.solrifen.media.movecartoons.bean.response

class HomeBlockBean(
    var id: String = "",
    var style: Int = 0,
    var items: ArrayList<VideoItemBean>? = null
)
