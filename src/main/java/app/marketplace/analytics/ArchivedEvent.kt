/*
 * Analytics event with a fixed name and no parameters, recorded when an item is archived.
 */
package app.marketplace.analytics

import analytics.AnalyticsEvent

class ArchivedEvent : AnalyticsEvent("Marketplace - Archived")
