/*
 * Analytics screen-view event named "App set up", fixed at construction.
 */
package app.setup

import analytics.AnalyticsScreenView

class AppSetupMessage : AnalyticsScreenView("App set up")
