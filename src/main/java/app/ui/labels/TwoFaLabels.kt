/*
 * Holds the two-factor analytics names; TwoFaStatusEvent reports its status string under the
 * "Status" key on an event titled "2Fa Status".
 */
package app.ui.labels

import analytics.AnalyticsEvent

object TwoFaLabels {
    @JvmStatic val TWO_FA_STATUS_TITLE = "2Fa Status"
    private val TWO_FA_CHALLENGE_TITLE = "2Fa Challenge"
    @JvmStatic val STATUS_KEY = "Status"
    private val CHALLENGE_TYPE_KEY = "Challenge Type"
    private val TWO_FA_REGISTERED_KEY = "2Fa Registered"
    private val TWO_FA_VERIFIED_KEY = "2Fa Verified"
    private val SEED_RETRIEVED_KEY = "seed retrieved"

    class TwoFaStatusEvent (status: String) : AnalyticsEvent(TWO_FA_STATUS_TITLE) {
        init {
            addParameter(STATUS_KEY, status)
        }
    }
}
