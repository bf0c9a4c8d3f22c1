package app.statement2

import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementList
import files.FileEntry
import p00.o_2
import p00.v_2
import java.util.Calendar

/**
 * Statement lists come back through v_2, while PDF downloads come back through o_2 as a FileEntry.
 */
interface StatementRepository {
    fun getAccountStatements(invalidate: Boolean): v_2<List<AccountStatementList>>

    fun getStatementList(account: Account, invalidate: Boolean): v_2<StatementList>

    fun getStatementListsForAccounts(force: Boolean, accounts: List<Account>): v_2<List<AccountStatementList>>

    /**
     * Only this PDF call takes a useCache flag; the other two PDF calls take none.
     */
    fun getStatementAsPdf(accountId: String, statementId: String, useCache: Boolean): o_2<FileEntry>

    fun getStatementPdf(accountId: String, statementId: String): o_2<FileEntry>

    fun getStatementPdfByDateRange(accountId: String, startDate: Calendar, endDate: Calendar): o_2<FileEntry>
}
