/*
 * Contract for Sumo analytics events that also supply an event name.
 */
package analytics2

import au.com.valrevan.sumologic.SumoAnalyticsEvent

interface SumoTrackableEvent : SumoAnalyticsEvent {
  fun eventName(): String
}
