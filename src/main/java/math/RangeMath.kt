package math

/**
 * Float range helpers.
 */
object RangeMath {

    /**
     * value limited to min..max: below min gives min, above max gives max.
     */
    fun clamp(value: Float, min: Float, max: Float): Float = Math.max(min, Math.min(value, max))
}
