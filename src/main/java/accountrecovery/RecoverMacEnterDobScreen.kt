/*
 * Analytics screen view named "Recover mac - enter dob", with no other state.
 */
package accountrecovery

import analytics.AnalyticsScreenView

class RecoverMacEnterDobScreen : AnalyticsScreenView("Recover mac - enter dob")
