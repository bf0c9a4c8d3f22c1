package au.com.valrevan.whatsnew.view.widget

/**
 * Width in pixels of the light-mode image of [WhatsNewWallPaperForeground].
 */
internal class WallPaperForegroundLightModeWidth(private val foreground: WhatsNewWallPaperForeground) : () -> Int {

    /**
     * Read on every call, so it follows the current imgWallPaperCarrouselLightMode.
     */
    override fun invoke(): Int = foreground.imgWallPaperCarrouselLightMode.width
}
