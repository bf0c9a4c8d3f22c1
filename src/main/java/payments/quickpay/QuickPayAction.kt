/*
 * Declares an AnalyticsScreenView subclass built with the fixed string "Quick pay".
 */
package payments.quickpay

import analytics.AnalyticsScreenView

class QuickPayAction : AnalyticsScreenView("Quick pay")
