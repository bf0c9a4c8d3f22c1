package log

import analytics.AnalyticsTracker
import timber.log.Timber

/**
 * Sends this throwable and the optional message to Timber under the given tag.
 */
inline fun Throwable.logError(
    tag: String,
    message: String? = null,
    analytics: AnalyticsTracker? = null
) {
    Timber.tag(tag).e(this, message)
}
