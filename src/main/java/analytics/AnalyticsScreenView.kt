package analytics

/**
 * Extend this class to make your own screen view events.
 */
open class AnalyticsScreenView constructor(val name: String) {

    /**
     * There is no equals override, so two screen views with the same name are not equal.
     */
    override fun toString(): String = "AnalyticsScreenView{mName='$name'}"
}
