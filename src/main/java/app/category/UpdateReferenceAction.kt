/*
 * Declares an AnalyticsScreenView subclass built with the fixed string "Update reference".
 */
package app.category

import analytics.AnalyticsScreenView

class UpdateReferenceAction : AnalyticsScreenView("Update reference")
