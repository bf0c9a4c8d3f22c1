/*
 * Analytics event with a fixed name and no parameters, for sharing from the archive.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ArchiveShareEvent : AnalyticsEvent("Marketplace - Archive – Share")
