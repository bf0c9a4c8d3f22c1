package com.valrevan.service.api.account

import com.valrevan.service.api.ValrevanService
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.util.Calendar

/**
 * Report requests. The implementation reports an empty account list through the returned
 * observable as an error, rather than throwing.
 */
interface AccountReportService : ValrevanService {

    /**
     * Retrieve an audit report
     *
     * @param encryptedAccountId     Encrypted Account ID
     * @param filterName             filter name
     * @param filterValue            filter value
     * @param fromDate               the start date
     * @param toDate                 the finish date
     * @param type                   date range type
     * @return an observable of the report
     */
    fun getAuditReport(
            encryptedAccountId: String,
            filterName: String?,
            filterValue: String?,
            fromDate: Calendar,
            toDate: Calendar,
            type: String): Observable<ResponseBody>

    /**
     * Retrieve a balance report.
     *
     * @param accountIdList     list of accounts id, provide at least one id
     * @param fromDate          the start date
     * @param toDate            the finish date
     * @return an observable of the report
     */
    fun getBalanceReport(
            accountIdList: List<String>,
            fromDate: Calendar? = null,
            toDate: Calendar? = null): Observable<ResponseBody>

    /**
     * Retrieve an interest report.
     *
     * @param accountIdList     list of accounts id, provide at least one id
     * @param fromDate          the start date
     * @param toDate            the finish date
     * @return an observable of the report
     */
    fun getInterestReport(
            accountIdList: List<String>,
            fromDate: Calendar? = null,
            toDate: Calendar? = null): Observable<ResponseBody>

    /**
     * Retrieve a tag report.
     *
     * @param accountIdList     list of accounts id, provide at least one id
     * @param fromDate          the start date [mandatory]
     * @param toDate            the finish date [mandatory]
     * @param tag               tag to be used [mandatory]
     * @return an observable of the report
     */
    fun getTagReport(
            accountIdList: List<String>,
            fromDate: Calendar,
            toDate: Calendar,
            tag: String): Observable<ResponseBody>

    /**
     * Request names the implementation passes with each call as its analytics label.
     */
    companion object {

        // requests
        const val REQUEST_GET_AUDIT_REPORT = "getAuditReport"
        const val REQUEST_GET_BALANCE_REPORT = "getBalanceReport"
        const val REQUEST_GET_INTEREST_REPORT = "getInterestReport"
        const val REQUEST_GET_TAG_REPORT = "getTagReport"

        // Accepted values for the `type` argument of getAuditReport.
        const val AUDIT_SERVICE_CALENDAR_YEAR = "CY"
        const val AUDIT_SERVICE_FINANCIAL_YEAR = "FY"
        const val AUDIT_SERVICE_CUSTOM_DATE = "SD"
    }
}
