/*
 * Analytics screen view named "ReenterPassword", with no state beyond that name.
 */
package accountrecovery

import analytics.AnalyticsScreenView

class ReenterPasswordScreen : AnalyticsScreenView("ReenterPassword")
