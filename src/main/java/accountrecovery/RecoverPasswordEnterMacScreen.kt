/*
 * Analytics screen view named "Recover password - enter mac", with no other state.
 */
package accountrecovery

import analytics.AnalyticsScreenView

class RecoverPasswordEnterMacScreen : AnalyticsScreenView("Recover password - enter mac")
