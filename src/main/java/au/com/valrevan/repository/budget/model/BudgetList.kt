/*
 * Wraps a list of budgets with the time it was received, as a cached response.
 */
package au.com.valrevan.repository.budget.model

import app.common.CachedResponse

data class BudgetList(val budgets: List<Budget> = emptyList(), override var timeReceived: Long = CachedResponse.currentTimeMillis()) : CachedResponse() {
}
