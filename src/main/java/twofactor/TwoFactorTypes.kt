/*
 * Holds the QA two-factor screen-view type, which gets its fixed label through a private helper.
 */
package twofactor

import analytics.AnalyticsScreenView

object TwoFactorTypes {

        private const val QA_LABEL = "2FA QA"

        class QaAuthType : AnalyticsScreenView(getQaLabel())

        private fun getQaLabel(): String {
            return QA_LABEL
        }
}
