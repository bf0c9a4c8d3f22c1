package app.analytics.authenticator

import analytics.AnalyticsEvent

/**
 * Event with a custom name that carries only a "type" parameter.
 */
class CustomTypedEvent(eventName: String, typeValue: String?) : AnalyticsEvent(eventName) {
    init {
        // typeValue may be null and is passed to the parameter as given.
        addParameter("type", typeValue)
    }
}
