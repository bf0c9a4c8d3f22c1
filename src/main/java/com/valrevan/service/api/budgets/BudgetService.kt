/*
 * Declares the budget summary call as an RxJava Single over a list of account strings and names
 * the request keys for budget operations.
 */
package com.valrevan.service.api.budgets

import com.valrevan.service.api.budgets.model.BudgetSummaryListDto
import io.reactivex.Single

interface BudgetService {

    fun getBudgetSummary(accountList: List<String>): Single<BudgetSummaryListDto>

    companion object {
        // Key that BudgetServiceImpl passes to snitchToAnalytics for the summary call.
        const val REQUEST_GET_BUDGET_SUMMARY = "getBudgetSummary"
        const val REQUEST_BUDGET_DELETE = "deleteBudget"
        const val REQUEST_BUDGET_ADD_OR_EDIT = "addOrEditBudget"
    }
}
