/*
 * Implements BudgetService on top of BaseChannelService: each summary call goes to
 * ChannelServicesAPI and its Single is wrapped with snitchToAnalytics under the budget request
 * key. It also overrides getValrevanThrowable to rebuild service errors.
 */
package com.valrevan.service.api.budgets

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.budgets.model.BudgetSummaryListDto
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Single

internal class BudgetServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker) :
    BaseChannelService(channelServicesAPI, analytics),
    BudgetService {

    override fun getBudgetSummary(accountList: List<String>): Single<BudgetSummaryListDto> {
        val summary: Single<BudgetSummaryListDto> = channelServicesAPI.getBudgetSummary(accountList)
        // The request key labels this call for the analytics wrapper, so it must stay equal to the
        // interface constant.
        return summary.snitchToAnalytics(BudgetService.REQUEST_GET_BUDGET_SUMMARY)
    }

    /**
     * Builds a fresh MacServiceThrowable from only the status code, error type, URL and message of
     * the old one; nothing else on it is passed to the constructor.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(
            macServiceThrowableOld.httpStatusCode,
            macServiceThrowableOld.errorType,
            macServiceThrowableOld.url,
            macServiceThrowableOld.message
        )
    }
}
