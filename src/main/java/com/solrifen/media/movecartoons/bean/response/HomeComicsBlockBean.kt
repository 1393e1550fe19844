/*
 * A comics block's style and items, each a name and img_x.
 */
package com.solrifen.media.movecartoons.bean.response

class HomeComicsBlockBean(
    var style: Int = 0,
    var items: ArrayList<ComicsItemBean>? = null
) {
    class ComicsItemBean(var name: String? = null, var img_x: String? = null)
}
