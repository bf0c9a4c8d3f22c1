/*
 * Turns a payment attempt into the prompt to show the user about the daily limit. The companion
 * factory looks up the limit for the payment type and level, adds the new amount to what is
 * already used, and compares the sum with the daily total and the risk threshold. Each outcome is
 * a case of the sealed class, so a when over it needs no else branch.
 */
package au.com.valrevan.repository.payment.model

import com.valrevan.service.api.payment.model.DailyLimitDto
import com.valrevan.service.api.payment.model.DailyLimitLevel
import com.valrevan.service.api.payment.model.getDailyLimitType
import java.math.BigDecimal

sealed class DailyLimitCallToAction {

    object NoAction : DailyLimitCallToAction()
    data class DownloadAuthenticatorApp(val totalLimit: BigDecimal) : DailyLimitCallToAction()
    data class ActivateAuthenticatorApp(val totalLimit: BigDecimal) : DailyLimitCallToAction()
    data class CallUs(val totalLimit: BigDecimal, val level: DailyLimitLevel) : DailyLimitCallToAction()

    /**
     * Display labels only; the amount appears only for CallUs, and the two authenticator cases
     * drop theirs.
     */
    override fun toString() = when (this) {
        is NoAction -> "None"
        is DownloadAuthenticatorApp -> "Download authenticator"
        is ActivateAuthenticatorApp -> "Activate Authenticator"
        is CallUs -> "Call us ${this.totalLimit}"
    }

    companion object {
        /**
         * When removeUtilised is true, the amount already used today is ignored and only this
         * payment is checked against the limits.
         */
        fun makeDailyLimitCallToAction(
            level: DailyLimitLevel,
            amount: BigDecimal,
            paymentType: String,
            dailyLimit: DailyLimitDto,
            removeUtilised: Boolean = false) : DailyLimitCallToAction {

            // A null lookup means there is no limit entry for this type and level, and it ends in
            // NoAction.
            val limitType = dailyLimit.getDailyLimitType(paymentType, level)
            if(limitType != null) {
                val callToAction = when {
                    limitType.total?.isUnlimited == true -> NoAction // no daily limit for this type or level
                    // compareTo is used rather than equals, so a zero with any scale, such as
                    // 0.00, also counts as zero.
                    limitType.total?.amount?.compareTo(BigDecimal.ZERO) == 0 -> NoAction // daily total is 0 for this type and level
                    // If the total, the utilised amount or the risk threshold is missing, no check
                    // can run and the else branch returns NoAction.
                    limitType.total?.amount != null && limitType.utilised?.amount != null && dailyLimit.riskThreshold?.amount != null -> {
                        val currentTotal = (if (removeUtilised) BigDecimal.ZERO else limitType.utilised!!.amount!!) + amount
                        val dailyTotal = limitType.total!!.amount!!
                        when {
                            // Example: total 1000, utilised 800, amount 300 gives 1100, above the
                            // total, so CallUs(1000, level). With utilised 300, amount 100 and
                            // threshold 500, the sum of 400 fits and is not above 500, so
                            // NoAction. The sum must be strictly greater than the threshold to
                            // give ActivateAuthenticatorApp.
                            currentTotal <= dailyTotal ->
                                when {
                                    currentTotal > dailyLimit.riskThreshold!!.amount!! -> DailyLimitCallToAction.ActivateAuthenticatorApp(dailyTotal)
                                    else -> NoAction
                                }
                            else -> CallUs(dailyTotal, level) // the transaction would exceed the daily limit, show a message to call us
                        }
                    }
                    else -> NoAction
                }
                return callToAction
            } else {
                return NoAction
            }

        }
    }
}
