package com.valrevan.service.api.statement

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.statement.model.StatementDto
import com.valrevan.service.api.statement.model.StatementListDtoWrapper
import p00.o_2
import p00.v_2
import okhttp3.ResponseBody
import java.util.Calendar

interface StatementsService : ValrevanService {

    /**
     * The REQUEST_ names label each call when it is passed to snitchToAnalytics; the QUERY_PARAM_
     * names are the query keys and values sent to the server.
     */
    companion object {
        const val REQUEST_GET_STATEMENT = "getStatementSummary"
        const val REQUEST_GET_STATEMENTS = "getStatements"
        const val REQUEST_GET_STATEMENT_AS_PDF = "getStatementAsPdfForNonCoreAccounts"
        const val REQUEST_GENERATE_MONTHLY_STATEMENT = "generateMonthlyStatement"
        const val REQUEST_GET_TRANSACTION_REPORT = "getTransactionReport"

        const val QUERY_PARAM_ACCOUNT_ID = "account-id"
        const val QUERY_PARAM_ACCOUNT_TYPE = "account-type"
        const val QUERY_PARAM_ACCOUNT_TYPE_CORE = "core"
        const val QUERY_PARAM_ACCOUNT_TYPE_MORTGAGE = "mortgage"
        const val QUERY_PARAM_NUM_YEARS = "num-years"
        const val QUERY_PARAM_TOKEN = "token"
        const val QUERY_PARAM_PERIOD = "period"
    }

    fun getAccountStatements(accountId: String, billingCycle: List<String>): v_2<List<StatementDto>>

    /**
     * Which ids are required depends on productType. credit_card needs only accountId, and most
     * other types need accountToken. numYears is sent only for non-core cash and term_deposit
     * accounts.
     */
    fun getStatements(
        productType: String,
        accountId: String?,
        accountToken: String?,
        numYears: Int,
        isCoreAccount: Boolean
    ): v_2<StatementListDtoWrapper>

    fun getStatementAsPdf(statementId: String, productType: String, isCoreAccount: Boolean): o_2<ResponseBody>

    /**
     * The month is not range-checked; one-digit values just get a leading zero.
     */
    fun generateMonthlyStatement(accountId: String, month: Int, year: Int): o_2<ResponseBody>

    fun getTransactionReport(accountId: String, fromDate: Calendar, toDate: Calendar): o_2<ResponseBody>
}
