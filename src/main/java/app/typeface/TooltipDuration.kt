package app.typeface

/**
 * How a tooltip closes: DEFAULT closes it on a touch inside or outside it, as well as when its
 * time is up.
 */
enum class TooltipDuration(private val closesOnTouch: Boolean) {
    DEFAULT(true);

    fun value(): Boolean = closesOnTouch
}
