/*
 * Analytics screen view named "Recover password - enter phone number", with no other state.
 */
package accountrecovery

import analytics.AnalyticsScreenView

class RecoverPasswordEnterPhoneScreen : AnalyticsScreenView("Recover password - enter phone number")
