package com.solrifen.media.movecartoons.bean.response

/** A video of a block, or an ad when [isAd]; [canvas] tells a long video from a short one. */
class VideoItemBean(
    var id: String? = null,
    var name: String? = null,
    var img_x: String? = null,
    var click: String? = null,
    var duration: String? = null,
    var canvas: String? = null,
    var realPage: Int = 0,
    var isFreeVideo: Boolean = false,
    var isMoneyVideo: Boolean = false,
    var isAd: Boolean = false,
    var ad: AdBean = AdBean()
) {
    /**
     * Tapping an ad opens link. A null link starts nothing.
     */
    class AdBean(var link: String? = null)

    /**
     * The match is exact. A null or any other canvas is neither long nor short.
     */
    fun isLong() = canvas == "long"

    fun isShort() = canvas == "short"
}
