/*
 * Implements the statement operations on top of ChannelServicesAPI and passes each resulting
 * stream to snitchToAnalytics together with its request label from StatementsService. The product
 * type, the core-account flag and the tower migration flag decide which endpoint serves a
 * statement list or PDF. Non-core endpoints take the account id or statement id, while core and
 * cash endpoints take a query map built for each call around the account token. Missing or
 * unsupported input comes back as an error stream rather than being thrown, so it goes through the
 * same wrapping.
 */
package com.valrevan.service.api.statement

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.statement.model.StatementDto
import com.valrevan.service.api.statement.model.StatementListDto
import com.valrevan.service.api.statement.model.StatementListDtoWrapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import app.util.FormatUtils.formatCalendar
import okhttp3.ResponseBody
import java.util.Calendar

/**
 * isTowerMigrationEnabled is fixed at construction; when true, it sends non-core mortgage and
 * core_car_loan accounts to the core and cash endpoints.
 */
class StatementsServiceImpl(
    channelServicesAPI: ChannelServicesAPI,
    analytics: AnalyticsTracker,
    private val isTowerMigrationEnabled: Boolean) :
        BaseChannelService(channelServicesAPI, analytics), StatementsService {

    override fun getAccountStatements(accountId: String, billingCycle: List<String>): Single<List<StatementDto>> {
        // A null data field in the summary response becomes an empty list, so subscribers never
        // receive null.
        return snitchToAnalytics(channelServicesAPI.getStatementSummary(accountId, billingCycle).map { responseDto ->
            responseDto.data ?: emptyList()
        }, StatementsService.REQUEST_GET_STATEMENT)
    }

    /**
     * Rebuilds the throwable from its status code, error type, url and message, producing a new
     * instance that carries the same four values.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable =
            MacServiceThrowable(macServiceThrowableOld.httpStatusCode,
                    macServiceThrowableOld.errorType,
                    macServiceThrowableOld.url,
                    macServiceThrowableOld.message)

    override fun getStatements(
        productType: String,
        accountId: String?,
        accountToken: String?,
        numYears: Int,
        isCoreAccount: Boolean
    ): Single<StatementListDtoWrapper> {
        // A fresh map is made for each call; only the branches that call the core and cash
        // endpoint fill it.
        val params: MutableMap<String, Any> = HashMap()
        return snitchToAnalytics(when (productType) {
            "credit_card" ->
                when {
                    // A blank id counts the same as null here, so an id made of spaces yields an
                    // error Single instead of a request.
                    accountId.isNullOrBlank() -> Single.error(MacServiceThrowable("accountId can not be null"))
                    else -> channelServicesAPI.getStatementsForNonCoreAccounts(accountId!!)
                }
            "cash", "term_deposit" ->
                when {
                    accountToken.isNullOrBlank() -> Single.error(MacServiceThrowable("accountToken can not be null"))
                    // Core cash and term deposit accounts are queried by account type; non-core
                    // ones send num-years instead and no account type.
                    isCoreAccount -> {
                        params[StatementsService.QUERY_PARAM_TOKEN] = accountToken
                        params[StatementsService.QUERY_PARAM_ACCOUNT_TYPE] = StatementsService.QUERY_PARAM_ACCOUNT_TYPE_CORE
                        // The core endpoint yields a StatementListDto, so it is wrapped here to
                        // match the StatementListDtoWrapper that the non-core endpoint returns.
                        channelServicesAPI.getStatementsForCoreAndCashAccounts(params).map(convertToWrapper())
                    }
                    else -> {
                        params[StatementsService.QUERY_PARAM_TOKEN] = accountToken
                        params[StatementsService.QUERY_PARAM_NUM_YEARS] = numYears
                        channelServicesAPI.getStatementsForCoreAndCashAccounts(params).map(convertToWrapper())
                    }
                }
            "transaction", "bsa", "savings" -> {
                when {
                    accountToken.isNullOrBlank() -> Single.error(MacServiceThrowable("accountToken can not be null"))
                    else -> {
                        params[StatementsService.QUERY_PARAM_TOKEN] = accountToken
                        params[StatementsService.QUERY_PARAM_ACCOUNT_TYPE] = StatementsService.QUERY_PARAM_ACCOUNT_TYPE_CORE
                        channelServicesAPI.getStatementsForCoreAndCashAccounts(params).map(convertToWrapper())
                    }
                }
            }

            "mortgage", "core_car_loan" -> {
                when {
                    // The token is checked first, so a non-core mortgage without a token fails
                    // even though that route only uses accountId.
                    accountToken.isNullOrBlank() -> Single.error(MacServiceThrowable("accountToken can not be null"))
                    // This branch applies only when both flags are false; for example,
                    // isCoreAccount false with migration enabled falls to the else branch and
                    // sends account-type mortgage.
                    !isCoreAccount && !isTowerMigrationEnabled -> {
                        if (accountId.isNullOrBlank()) {
                            Single.error(MacServiceThrowable("accountId can not be null"))
                        } else {
                            channelServicesAPI.getStatementsForNonCoreAccounts(accountId!!)
                        }
                    }
                    else -> {
                        params[StatementsService.QUERY_PARAM_TOKEN] = accountToken
                        params[StatementsService.QUERY_PARAM_ACCOUNT_TYPE] = if (isCoreAccount)
                            StatementsService.QUERY_PARAM_ACCOUNT_TYPE_CORE else
                            StatementsService.QUERY_PARAM_ACCOUNT_TYPE_MORTGAGE
                        channelServicesAPI.getStatementsForCoreAndCashAccounts(params).map(convertToWrapper())
                    }
                }
            }

            else -> Single.error(MacServiceThrowable("$productType is not supported yet"))
        }, StatementsService.REQUEST_GET_STATEMENTS)
    }

    /**
     * Adapts a StatementListDto into a StatementListDtoWrapper for the map calls in getStatements.
     */
    private fun convertToWrapper(): Function<StatementListDto, StatementListDtoWrapper> {
        return Function { statementDtos -> StatementListDtoWrapper(statementDtos) }
    }

    override fun getStatementAsPdf(statementId: String, productType: String, isCoreAccount: Boolean): Observable<ResponseBody> {
        // As in getStatements, core_car_loan follows the mortgage routing, depending on
        // isCoreAccount and the migration flag.
        return snitchToAnalytics(when(productType) {
            "credit_card" -> channelServicesAPI.getStatementAsPdfForNonCoreAccounts(statementId)
            "mortgage", "core_car_loan" -> {
                if (!isCoreAccount && !isTowerMigrationEnabled) {
                    channelServicesAPI.getStatementAsPdfForNonCoreAccounts(statementId)
                } else {
                    channelServicesAPI.getStatementAsPdfForCashAndCore(statementId)
                }
            }
            "term_deposit", "transaction", "savings",
            "bsa", "cash" ->
                channelServicesAPI.getStatementAsPdfForCashAndCore(statementId)
            else -> Observable.error(MacServiceThrowable("$productType is not supported yet"))
        }, StatementsService.REQUEST_GET_STATEMENT_AS_PDF)
    }

    override fun generateMonthlyStatement(accountId: String, month: Int, year: Int): Observable<ResponseBody> {
        // Period is sent as year-month with a zero-padded month
        val parsedMonth = if (month.toString().length == 1) "${StatementsServiceImpl.MONTH_PREDECESSOR}$month" else month.toString()
        val period = "$year${StatementsServiceImpl.MONTH_YEAR_SEPARATOR}$parsedMonth"

        // The account id and the period are sent as entries of a query map.
        val queryParams: MutableMap<String, Any> = HashMap()
        queryParams[StatementsService.QUERY_PARAM_ACCOUNT_ID] = accountId
        queryParams[StatementsService.QUERY_PARAM_PERIOD] = period

        return snitchToAnalytics(channelServicesAPI.generateMonthlyStatement(queryParams),
                StatementsService.REQUEST_GENERATE_MONTHLY_STATEMENT)
    }
    
    override fun getTransactionReport(accountId: String, fromDate: Calendar, toDate: Calendar): Observable<ResponseBody> {
        // Both bounds are formatted with the same year-month-day pattern before the call.
        val formattedFromDate = formatCalendar(fromDate, "yyyy-MM-dd")
        val formattedToDate = formatCalendar(toDate, "yyyy-MM-dd")
        return snitchToAnalytics(channelServicesAPI.getTransactionReport(accountId, formattedFromDate, formattedToDate),
                StatementsService.REQUEST_GET_TRANSACTION_REPORT)
    }

    /**
     * These are the pieces used to build the monthly period string.
     */
    companion object {
        private const val MONTH_PREDECESSOR = "0"
        private const val MONTH_YEAR_SEPARATOR = "-"
    }
}
