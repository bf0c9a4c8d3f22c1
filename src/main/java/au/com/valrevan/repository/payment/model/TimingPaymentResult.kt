package au.com.valrevan.repository.payment.model

import app.common.CachedResponse

/**
 * timeReceived is stamped once, at construction. copy() keeps the old stamp unless a new one is
 * passed, so copies do not look fresher.
 */
data class TimingPaymentResult(
        /**
         * The time at which the funds arrive in the payee's account.
         */
        var timeArrivalInPayeeAccount: String? = null,
        /**
         * The time at which the funds leave the selected account.
         */
        var timeLeavingFromAccount: String? = null,
        /**
         * The time at which the calculation has been made.
         */
        var currentTime: String? = null,
        override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse()
