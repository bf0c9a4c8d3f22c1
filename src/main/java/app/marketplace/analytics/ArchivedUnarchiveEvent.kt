/*
 * Analytics event with a fixed name and no parameters, recorded when an item is unarchived.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ArchivedUnarchiveEvent : AnalyticsEvent("Marketplace - Archived – unarchive")
