/*
 * Defines the drawer header-with-picture analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class HeaderWithPictureScreen : AnalyticsEvent("Navigation drawer - Header with picture")
