/*
 * Maps accounts to the report kinds their account type offers, and downloads report PDFs into
 * local files. getAvailableReports and hasReports read the companion's getReports table. The four
 * shared ReportType values carry account filters that call back into that same table. Each
 * download method asks AccountReportService for a response body, passes it through saveToFile to
 * write a named file, and subscribes the chain on the I/O scheduler; the tax, balance and interest
 * methods first reject an empty account list.
 */
package au.com.valrevan.reports.model

import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.time.model.DateRange
import au.com.valrevan.repository.time.model.year
import com.valrevan.service.api.account.AccountReportService
import com.valrevan.service.api.exception.ValidationMacServiceThrowable
import accounts.AccountRepository
import app.common.AppException
import app.functional.UnaryFunction
import app.common.SchedulerProvider
import app.asset.AssetFileAccess
import app.util.negativeToIndex
import files.FileEntry
import io.reactivex.functions.Function
import java.io.Serializable
import java.util.Calendar
import io.reactivex.Observable
import io.reactivex.Single
import reports.ReportService
import reports.ReportType
import okhttp3.ResponseBody

class ReportsRepositoryImpl(private val accountsRepository : AccountRepository,
                            private val accountReportService : AccountReportService, private val requestScheduler : SchedulerProvider, private val downloadSdCardFileManager : AssetFileAccess) : ReportService {
   /**
    * Gathers the reports of every account, then keeps the first report seen for each id. For
    * example, a CMA followed by a term deposit yields tax, interest, balance, audit, balance, and
    * distinctBy drops the second balance.
    */
   private fun mapAccountsToReports(accountList : List<Account>) : List<ReportType> {
      val accountsWithReport = arrayListOf<ReportType>()
      accountList.forEach { account -> accountsWithReport.addAll(getReports(account))
      }
      return accountsWithReport.distinctBy(ReportType::id).toList()
   }
   companion object {
      const val TAG_TAX = "#tax"
      /**
       * Each report's filter is built from that report's own id, so it accepts exactly the
       * accounts whose type getReports lists the report for. The ids here must agree with the ones
       * getReportType maps back.
       */
      val REPORT_TAX = ReportType(id = 4, name = R.string.report_name_tax, description = R.string.report_description_tax,
                                  accountFilter = getFilterForReport(4))
      val REPORT_FY_INTEREST = ReportType(id = 3, name = R.string.report_name_fy_interest,
                                          description = R.string.report_description_fy_interest, accountFilter = getFilterForReport(3))
      val REPORT_PROOF_BALANCE = ReportType(id = 2, name = R.string.report_name_proof_of_balance,
                                            description = R.string.report_description_proof_of_balance, accountFilter = getFilterForReport(2))
      val REPORT_AUDIT = ReportType(id = 1, name = R.string.report_name_audit, description = R.string.report_description_audit,
                                    accountFilter = getFilterForReport(1))
      // An account matches when one of its available reports has the given id
      private fun getFilterForReport(reportId : Long) : UnaryFunction<Account, Boolean> = object : UnaryFunction<Account, Boolean>, Serializable {
         // The table is consulted only when the filter runs, so all four report values already
         // exist by then. find gives null when no listed report has the id, so the filter rejects
         // such accounts.
         override fun invoke(account : Account) : Boolean = getReports(account).find { it.id == reportId } != null
      }
      /**
       * Account types not named here fall to else and get no reports, which makes hasReports false
       * and keeps them out of getAvailableReports. Audit appears only for CMA, and term deposits
       * offer only proof of balance.
       */
      fun getReports(account : Account) : List<ReportType> = when (account.accountTypeEnum) {
         AccountType.TRANSACTION, AccountType.MORTGAGE,
         AccountType.CAR_LOAN, AccountType.OFFSET, AccountType.SAVINGS, AccountType.BOS ->
            listOf(REPORT_TAX, REPORT_FY_INTEREST, REPORT_PROOF_BALANCE)
         AccountType.CMA ->
            listOf(REPORT_TAX, REPORT_FY_INTEREST, REPORT_PROOF_BALANCE, REPORT_AUDIT)
         AccountType.TERM_DEPOSIT ->
            listOf(REPORT_PROOF_BALANCE)
         AccountType.CREDIT_CARD ->
            listOf(REPORT_TAX, REPORT_PROOF_BALANCE)
         else -> emptyList()
      }
   }
   // Failures while saving are emitted as an error Observable
   private fun saveToFile(fileName : String, fileManager : AssetFileAccess) : Function<ResponseBody, Observable<FileEntry>> {
      return Function {
         response -> try{
            // The Observable returned by parseStream for the response's byte stream and the given
            // name becomes the flatMap result; a thrown exception is caught and returned as an
            // error instead.
            fileManager.parseStream(response.byteStream(), fileName)
         } catch (e : Exception) { Observable.error<FileEntry>(e) }
      }
   }

   override fun getAvailableReports(vararg account : Account?) : Single<List<ReportType>> {
      // Null arguments are dropped. If nothing non-null remains, including a call with no
      // arguments, the snapshot of all accounts from the repository is used instead.
      val accountsSingle : Single<List<Account>> = if (!account.filterNotNull().isEmpty()) { Single.just(account.filterNotNull()) }
      else { accountsRepository.getAccountListSnapshot().map { it.accountList }
      }
      return accountsSingle.flatMap { accountList -> val accountsWithReport = mapAccountsToReports(accountList)
                               // An empty result becomes an AppException error rather than an
                               // empty list. This happens when there are no accounts, or when none
                               // has a type with reports.
                               if (accountsWithReport.isNotEmpty()) {
                                  Single.just(accountsWithReport)
                               } else {
                                  Single.error<List<ReportType>>(AppException("There is no report available"))
                               }
      }.subscribeOn(requestScheduler.ioScheduler)
   }

   override  fun getTaxReport(accountList : List<String>,
                              financialYear: DateRange) : Observable<FileEntry> {
      // The empty-list error is returned before any request is made.
      if (accountList.isEmpty()) {
         return Observable.error<FileEntry>(ValidationMacServiceThrowable("At least one account must be selected")).subscribeOn(requestScheduler.ioScheduler)
      }
      // The name joins the financial year with a number derived from the list's hashCode. The same
      // ids in the same order with the same year give the same name, while reordering the ids
      // usually changes it.
      val fileName = "Tax report ${financialYear.year}_${accountList.hashCode().negativeToIndex()}.pdf"
      // The service receives the ids, the start and end of the financial year, and the "#tax" tag.
      return accountReportService
              .getTagReport(accountList, financialYear.start, financialYear.end, "#tax")
              .flatMap(saveToFile(fileName, downloadSdCardFileManager))
              .subscribeOn(requestScheduler.ioScheduler)
   }

   override  fun getBalanceReport(accountList : List<String>) : Observable<FileEntry> {
      if (accountList.isEmpty()) {
         return Observable.error<FileEntry>(ValidationMacServiceThrowable("At least one account must be selected")).subscribeOn(requestScheduler.ioScheduler)
      }
      // As with the tax report, the name depends only on the id list's hashCode, so repeated
      // requests for the same list reuse the name.
      val fileName = "Proof of balance report ${accountList.hashCode().negativeToIndex()}.pdf"
      return accountReportService.getBalanceReport(accountList)
              .flatMap(saveToFile(fileName, downloadSdCardFileManager))
              .subscribeOn(requestScheduler.ioScheduler)
   }

   override  fun getInterestReport(accountList : List<String>) : Observable<FileEntry> {
      if (accountList.isEmpty()) {
         return Observable.error<FileEntry>(ValidationMacServiceThrowable("At least one account must be selected")).subscribeOn(requestScheduler.ioScheduler)
      }
      val fileName = "Interest report ${accountList.hashCode().negativeToIndex()}.pdf"
      return accountReportService.getInterestReport(accountList)
              .flatMap(saveToFile(fileName, downloadSdCardFileManager))
              .subscribeOn(requestScheduler.ioScheduler)
   }

   override fun getAuditReport(encryptedAccountId: String,
                               sortBy : String?,
                               sortOrder : String?,
                               fromDate : Calendar,
                               toDate : Calendar,
                               type: String) : Observable<FileEntry> {
      // The file name uses only the encrypted account id, so requests for one account with
      // different dates, sorting or type produce the same name. There is no empty check here.
      val fileName = "Audit report $encryptedAccountId.pdf"
      return accountReportService.getAuditReport(encryptedAccountId, sortBy, sortOrder, fromDate, toDate,
                                                 ReportService.toAuditCode(type))
              .flatMap(saveToFile(fileName, downloadSdCardFileManager))
              .subscribeOn(requestScheduler.ioScheduler)
   }
   /**
    * Reverses the ids given in the companion. Any other id throws IllegalArgumentException rather
    * than returning null.
    */
   override fun getReportType(reportId : Long) : ReportType {
      return when (reportId) {
         4L -> REPORT_TAX
         3L -> REPORT_FY_INTEREST
         2L -> REPORT_PROOF_BALANCE
         1L -> REPORT_AUDIT
         else -> throw IllegalArgumentException("report $reportId not supported yet")
      }
   }

   /**
    * True exactly when the account's type is one the getReports table lists.
    */
   override  fun hasReports(account: Account) : Boolean = getReports(account).isNotEmpty()
}
