package com.valrevan.service.api.stats

import analytics.AnalyticsTracker
import app.common.TextUtils2
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.stats.model.StatsDto
import io.reactivex.Single

class StatsServiceImpl(channelServicesAPI: ChannelServicesAPI, analytics: AnalyticsTracker)
    : BaseChannelService(channelServicesAPI, analytics), StatsService {

    /**
     * Builds a new throwable carrying the same status code, error type, url and message.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(macServiceThrowableOld.httpStatusCode, macServiceThrowableOld.errorType,
                macServiceThrowableOld.url, macServiceThrowableOld.message)
    }


    override fun searchAggregatedTransactionSummary(search: String, @FieldType fieldType: String, accountList: List<String>): Single<StatsDto> {
        // Defaults: no date range, and the debit_credit flag is sent.
        return searchAggregatedTransactionSummary(search, fieldType, accountList, null, null, true)
    }

    override fun searchAggregatedTransactionSummary(search: String, @FieldType fieldType: String, accountList: List<String>,
                                                    fromDate: String?, toDate: String?, debitCredit: Boolean): Single<StatsDto> {

        // With no accounts, throws IllegalArgumentException before any request is made.
        require(accountList.isNotEmpty()) { "accountIdList must be non null non empty" }
        val params = HashMap<String, Any>()
        // An empty search leaves out "q" altogether rather than sending an empty value.
        if (search.isNotEmpty()) {
            params[QUERY_PARAM_SEARCH] = search
        }
        params[QUERY_ECHO_PARAMS] = true
        params[QUERY_FIELD] = fieldType
        if (debitCredit) {
            params[QUERY_DEBIT_CREDIT] = true
        }

        params[QUERY_PARAM_DONT_COMPUTE] = true

        // Only pending and posted transactions are requested; to_be_processed is not included.
        params[QUERY_STATUS] = TextUtils2.joinAllWithCommas(
                StatsService.TRANSACTION_STATUS_PENDING, StatsService.TRANSACTION_STATUS_PAST)

        // The range is sent only when both ends are given; a lone from or to date is dropped.
        if (fromDate != null && toDate != null) {
            params[QUERY_PARAM_FROM_TRANSACTION_DATE] = fromDate
            params[QUERY_PARAM_TO_TRANSACTION_DATE] = toDate
        }


        val observable =
                channelServicesAPI.getTransactionStatsSummary(accountList, params)
                        .map { dto ->
                            val summary = dto.summary
                            // the stats date and span are taken from meta.request
                            val meta = dto.meta
                            // statsDate is copied even when it is null. span is copied only when
                            // statsSummary exists. A missing meta or request leaves the summary as
                            // it was parsed.
                            if (meta != null) {
                                val request = meta.request
                                if (request != null) {
                                    summary.statsDate = request.statsDate
                                    val summary1 = request.statsSummary
                                    if (summary1 != null) {
                                        summary.span = summary1.span
                                    }

                                }
                            }
                            return@map summary
                        }

        // Labels the call as the aggregated search for analytics.
        return observable.snitchToAnalytics(StatsService.REQUEST_SEARCH_AGGREGATED)
    }


}
