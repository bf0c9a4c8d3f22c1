/*
 * Wraps a mutable list of budget summaries with the time it was received, as a cached response.
 */
package au.com.valrevan.repository.budget.model

import app.common.CachedResponse

data class BudgetSummaryList(val budgets: MutableList<BudgetSummary> = ArrayList(), override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse() {
}
