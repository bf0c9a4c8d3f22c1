/*
 * Declares the statement operations an implementation must provide: statement lists for one
 * account, for a chosen set of accounts or for all accounts, and single statement PDFs fetched by
 * statement id or by a start and end Calendar.
 */
package app.statement2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementList
import files.FileEntry
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

/**
 * Statement lists come back through Single, while PDF downloads come back through Observable as a FileEntry.
 */
interface StatementRepository {
    fun getAccountStatements(invalidate: Boolean): Single<List<AccountStatementList>>

    fun getStatementList(account: Account, invalidate: Boolean): Single<StatementList>

    fun getStatementListsForAccounts(force: Boolean, accounts: List<Account>): Single<List<AccountStatementList>>

    fun getStatementAsPdf(accountId: String, statementId: String, useCache: Boolean): Observable<FileEntry>

    /**
     * Unlike getStatementAsPdf, this takes no useCache flag, so any caching choice is left to the
     * implementation.
     */
    fun getStatementPdf(accountId: String, statementId: String): Observable<FileEntry>

    fun getStatementPdfByDateRange(accountId: String, startDate: Calendar, endDate: Calendar): Observable<FileEntry>
}
