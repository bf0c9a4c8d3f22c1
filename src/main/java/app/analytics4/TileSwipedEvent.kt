/*
 * Defines the analytics event that is sent under the fixed name "tile swiped".
 */
package app.analytics4

import analytics.AnalyticsEvent

internal class TileSwipedEvent : AnalyticsEvent("tile swiped")
