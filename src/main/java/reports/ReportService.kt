/*
 * Declares lookups of report types and requests that produce report files, each streamed as
 * FileEntry values. The companion AuditTypeMapper turns an audit period label into a short code.
 */
package reports

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.time.model.DateRange
import com.valrevan.service.api.account.AuditServiceReportType
import com.valrevan.service.api.exception.ValidationMacServiceThrowable
import files.FileEntry
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

interface ReportService {

    fun getReportType(id: Long): ReportType

    /**
     * Accounts are a nullable vararg, so callers may pass none, one or several, and entries may be
     * null.
     */
    fun getAvailableReports(vararg accounts: Account?): Single<List<ReportType>>

    fun getAuditReport(
        reportType: String,
        accountNumber: String?,
        accountName: String?,
        startDate: Calendar,
        endDate: Calendar,
        format: String
    ): Observable<FileEntry>

    fun getInterestReport(accountNumbers: List<String>): Observable<FileEntry>

    fun getBalanceReport(accountNumbers: List<String>): Observable<FileEntry>

    fun getTaxReport(
        accountNumbers: List<String>,
        dateRange: DateRange
    ): Observable<FileEntry>

    fun hasReports(account: Account): Boolean

    companion object AuditTypeMapper {
        @AuditServiceReportType
        fun toAuditCode(type: String): String {
            // Matching is exact and case-sensitive: "Custom date" gives "SD", but "custom date" or
            // any other label throws ValidationMacServiceThrowable naming that label.
            return when (type) {
                "Last calendar year" -> {
                    "CY"
                }
                "Last financial year" -> {
                    "FY"
                }
                "Custom date" -> {
                    "SD"
                }
                else -> throw ValidationMacServiceThrowable("unknown AuditReportType $type")
            }
        }
    }
}
