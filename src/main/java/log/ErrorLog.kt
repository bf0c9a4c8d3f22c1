package log

import analytics.AnalyticsTracker
import logging.Logger2

/**
 * Sends this throwable and the optional message to Logger2 under the given tag.
 */
inline fun Throwable.logError(
    tag: String,
    message: String? = null,
    tracker: AnalyticsTracker? = null
) {
    Logger2.tag(tag).e(this, message)
}
