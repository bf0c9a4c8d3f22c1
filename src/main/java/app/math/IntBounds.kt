package app.math

/**
 * Integer range helpers.
 */
object IntBounds {

    /**
     * value limited to min..max: below min gives min, above max gives max.
     */
    fun clamp(value: Int, min: Int, max: Int): Int = Math.max(min, Math.min(value, max))
}
