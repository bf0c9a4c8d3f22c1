package analytics

/**
 * Extend this class to make your own events, passing new sets of paramaters. You can both have
 * them as params in the extened class as well as in the constructor. You may do both if you
 * wanted.
 */
open class AnalyticsEvent(val category: String, applyActions: AnalyticsEvent.() -> Any = {}) {

    // The backing list itself, so changes to it alter this event.
    var extraParameters: ArrayList<Pair<String, Any>> = ArrayList()
        private set

    init {
        // Runs after extraParameters is initialised and before any subclass init block.
        applyActions(this)
    }

    // A null key or value is silently dropped. Duplicate keys are kept, and lookups return the
    // first match.
    fun addParameter(key: String?, value: Any?): AnalyticsEvent = apply {
        if (key != null && value != null) {
            extraParameters.add(key to value)
        }
    }

    fun clearParameters(): Unit = extraParameters.clear()

    fun getExtraParameterValue(key: String?): Any? = extraParameters.find { it.first == key }?.second

    override fun toString(): String = "AnalyticsEvent{category='$category', extraParameters=$extraParameters}"
}
