/*
 * Turns arbitrary text into identifier-style keys and adds string shortcuts for tracking events
 * and screens.
 */
package analytics

private val NON_WORD_PATTERN = Regex("\\W+")
private val UNDERSCORE_RUN_PATTERN = Regex("_+")
fun sanitizeKey(value: String): String {
    // Empty input stays empty; "9 a-b" becomes "a_9 a-b", then "a_9_a_b".
    val withLeadingUnderscore = if (value.firstOrNull()?.isLetter() == false) {
        "a_$value"
    } else {
        value
    }

    return NON_WORD_PATTERN.replace(withLeadingUnderscore, "_").replace(UNDERSCORE_RUN_PATTERN, "_")
}

fun AnalyticsTracker.trackEvent(eventName: String): Unit = trackEvent(AnalyticsEvent(eventName))
fun AnalyticsTracker.trackScreen(screenName: String): Unit = trackScreenView(AnalyticsScreenView(screenName))
