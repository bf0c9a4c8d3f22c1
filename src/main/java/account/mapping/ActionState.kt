package account.mapping

import app.common.CachedResponse
import au.com.valrevan.repository.accounts.model.Repayment

/**
 * The repayments of a loan account that have an id and a due date, as RepaymentMapper builds them;
 * kept in the cache like the other account responses.
 */
data class ActionState(
    val repayments: List<Repayment>,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse() {

    fun items(): List<Repayment> = repayments
}
