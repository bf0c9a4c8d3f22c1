/*
 * Analytics event with a fixed name and no parameters, for viewing from the archive.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ArchiveViewEvent : AnalyticsEvent("Marketplace - Archive – View")
