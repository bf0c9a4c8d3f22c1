package analytics

/**
 * Extend this class to make your own timing events. The category is set to Timer.
 */
open class AnalyticsTiming(val timingName: String) {

    // Defaults to 0
    var timingInterval: Long = 0

    /**
     * Fixed for every instance; as a non-open val, subclasses cannot change it.
     */
    val timingCategory = "Timer"

    override fun toString(): String = "AnalyticsTiming{mTimingCategory='$timingCategory', mTimingName='$timingName', mTimingInterval=$timingInterval}"
}
