/*
 * Analytics screen-view type that reports under the fixed label "2FA SMS".
 */
package twofactor

import analytics.AnalyticsScreenView

class SmsAuthType : AnalyticsScreenView("2FA SMS")
