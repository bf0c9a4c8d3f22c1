package com.valrevan.service.api.stats

import androidx.annotation.StringDef
import com.valrevan.service.api.stats.model.StatsDto
import io.reactivex.Single

interface StatsService {

    companion object {
        /**
         * Request names used to label calls, as in snitchToAnalytics in the implementation.
         */
        const val REQUEST_SEARCH_TOP_CATEGORIES = "searchTopCategories"
        const val REQUEST_SEARCH_OVER_TIME = "searchOverTime"
        const val REQUEST_SEARCH_AGGREGATED = "searchAggregated"
        const val REQUEST_SEARCH_SPENDING_TRENDS_FOR_CATEGORY = "searchSpendingTrendsForCategory"

        // query parameters
        const val QUERY_FIELD_TYPE_CATEGORY = "category"
        /**
         * Values sent as the "field" query parameter to choose how results are grouped.
         */
        const val QUERY_FIELD_TYPE_MERCHANTS = "m_group"
        const val QUERY_FIELD_TYPE_DATE = "index_date"
        const val QUERY_DEBIT_CREDIT = "debit_credit"

        const val QUERY_FIELD = "field"
        const val QUERY_STATUS = "status"

        const val QUERY_ECHO_PARAMS = "echo-params"

        const val QUERY_PARAM_SEARCH = "q"
        const val QUERY_PARAM_TO_TRANSACTION_DATE = "to-transaction-date"
        const val QUERY_PARAM_FROM_TRANSACTION_DATE = "from-transaction-date"
        const val QUERY_PARAM_DONT_COMPUTE = "dont-compute"

        /**
         * The aggregated search sends pending and posted, joined with commas, as the status
         * filter.
         */
        const val TRANSACTION_STATUS_PENDING = "pending"
        const val TRANSACTION_STATUS_PAST = "posted"
        const val TRANSACTION_STATUS_FUTURE = "to_be_processed"
    }

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(QUERY_FIELD_TYPE_DATE, QUERY_FIELD_TYPE_CATEGORY, QUERY_FIELD_TYPE_MERCHANTS)
    annotation class FieldType


    /**
     * @param search text search
     * @param fieldType determine how to group the data
     * @param accountList list of accounts
     * @param fromDate from date of stats range
     * @param toDate to date of stats range
     * @param debitCredit whether to add the debit_credit query parameter
     */
    fun searchAggregatedTransactionSummary(search: String, @FieldType fieldType: String,
                                           accountList: List<String>,
                                           fromDate: String?, toDate: String?, debitCredit: Boolean): Single<StatsDto>

    /**
     * Short form: no date range, and debit_credit is added. accountList must still be non-empty.
     */
    fun searchAggregatedTransactionSummary(search: String, @FieldType fieldType: String,
                                           accountList: List<String>): Single<StatsDto>

}
