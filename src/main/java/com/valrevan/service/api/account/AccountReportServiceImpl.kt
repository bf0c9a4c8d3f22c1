/*
 * Implements the report calls by turning the caller's arguments into the request form the channel
 * API expects. Each resulting observable is handed to snitchToAnalytics with that request's name
 * constant. Dates are formatted as year-month-day strings, missing audit filters become empty
 * strings, and absent balance or interest dates are sent as null. The three list-based reports
 * reject an empty account list by returning an error observable instead of calling the API.
 * getValrevanThrowable copies an error's status, type, url and message into a fresh
 * MacServiceThrowable.
 */
package com.valrevan.service.api.account

import analytics.AnalyticsTracker
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.report.model.AuditReportDto
import app.util.FormatUtils.formatCalendar
import okhttp3.ResponseBody
import io.reactivex.Observable
import java.util.Calendar

internal class AccountReportServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        analytics : AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), AccountReportService {

    override fun getAuditReport(
        encryptedAccountId: String,
        filterName: String?,
        filterValue: String?,
        fromDate: Calendar,
        toDate: Calendar,
        type: String): Observable<ResponseBody> {

        val fromDateStr = formatCalendar(fromDate, "yyyy-MM-dd")
        val toDateStr = formatCalendar(toDate, "yyyy-MM-dd")

        // A null filter name or value is sent as an empty string, so the DTO never holds null for
        // them.
        val auditReportDto = AuditReportDto(
                filterName ?: "",
                filterValue ?: "",
                fromDateStr, toDateStr, type
        )
        val auditReportAPI = channelServicesAPI.getAuditReport(encryptedAccountId, auditReportDto)

        return snitchToAnalytics(auditReportAPI, AccountReportService.REQUEST_GET_AUDIT_REPORT)
    }

    override fun getBalanceReport(
            accountIdList: List<String>,
            fromDate: Calendar?,
            toDate: Calendar?): Observable<ResponseBody> {

        // Returned as an error observable rather than thrown, so the failure reaches the
        // subscriber and no request is made.
        if (accountIdList.isEmpty()) {
            val message = "accountIdList can not be empty, you must provide at least one account"
            return Observable.error(MacServiceThrowable(message))
        }

        // Each bound is optional and is passed to the API as null when not given, so either or
        // both may be missing.
        var fromDateStr: String? = null
        if (fromDate != null) {
            fromDateStr = formatCalendar(fromDate, "yyyy-MM-dd")
        }
        var toDateStr: String? = null
        if (toDate != null) {
            toDateStr = formatCalendar(toDate, "yyyy-MM-dd")
        }

        val balanceReport = channelServicesAPI.getBalanceReport(accountIdList, fromDateStr, toDateStr)

        return snitchToAnalytics(balanceReport, AccountReportService.REQUEST_GET_BALANCE_REPORT)
    }

    override fun getInterestReport(
            accountIdList: List<String>,
            fromDate: Calendar?,
            toDate: Calendar?): Observable<ResponseBody> {

        if (accountIdList.isEmpty()) {
            val message = "accountIdList can not be empty, you must provide at least one account"
            return Observable.error(MacServiceThrowable(message))
        }

        var fromDateStr: String? = null
        if (fromDate != null) {
            fromDateStr = formatCalendar(fromDate, "yyyy-MM-dd")
        }
        var toDateStr: String? = null
        if (toDate != null) {
            toDateStr = formatCalendar(toDate, "yyyy-MM-dd")
        }

        val balanceReportAPI = channelServicesAPI.getInterestReport(accountIdList, fromDateStr, toDateStr)

        return snitchToAnalytics(balanceReportAPI, AccountReportService.REQUEST_GET_INTEREST_REPORT)
    }

    override fun getTagReport(
            accountIdList: List<String>,
            fromDate: Calendar,
            toDate: Calendar,
            tag: String): Observable<ResponseBody> {

        if (accountIdList.isEmpty()) {
            val message = "accountIdList can not be empty, you must provide at least one account"
            return Observable.error(MacServiceThrowable(message))
        }

        // Unlike the balance and interest reports, both dates are required here and always
        // formatted.
        val fromDateStr = formatCalendar(fromDate, "yyyy-MM-dd")
        val toDateStr = formatCalendar(toDate, "yyyy-MM-dd")

        // The ids go as one comma-joined string, for example ids a and b become "a,b", while the
        // other reports pass the list itself.
        val tagReportAPI = channelServicesAPI.getTagReport(tag, accountIdList.joinToString(","), fromDateStr, toDateStr)

        return snitchToAnalytics(tagReportAPI, AccountReportService.REQUEST_GET_TAG_REPORT)
    }

    /**
     * Other properties of the old throwable are not passed to the constructor.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        val macServiceThrowableNew = MacServiceThrowable(
                macServiceThrowableOld.httpStatusCode,
                macServiceThrowableOld.errorType,
                macServiceThrowableOld.url,
                macServiceThrowableOld.message
        )
        return macServiceThrowableNew
    }
}
