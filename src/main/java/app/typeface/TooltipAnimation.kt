package app.typeface

/**
 * The window animation a tooltip shows and hides with.
 */
enum class TooltipAnimation(private val style: Int) {
    FADE(android.R.style.Animation_Toast);

    fun create(): Int = style
}
