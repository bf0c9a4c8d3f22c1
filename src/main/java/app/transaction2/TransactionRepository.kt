/*
 * Declares the transaction repository contract and implements a bulk editor over a held list of
 * pending transactions. Each override in TransactionDetailsRepository except
 * getPendingTransactions first reloads the pending ids through getTransactions3 and keeps only the
 * first emitted list, then calls TransactionRepositoryImpl to apply its change, so edits work from
 * the reloaded transactions rather than the held objects. Account lookups match an account when
 * either its number or its id partially matches the transaction's accountId, through
 * AccountFinder.matchesPartially. The class holds no state beyond its constructor arguments.
 */
package app.transaction2

import accounts.AccountFinder
import accounts.AccountRepository
import app.budget.category.TransactionUtils
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.transaction.model.Transaction
import io.reactivex.Observable
import io.reactivex.Single
import android.graphics.Bitmap
import au.com.valrevan.repository.accounts.model.CardHolderList
import au.com.valrevan.repository.accounts.model.Consents
import au.com.valrevan.repository.transaction.model.MerchantDetails
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.TransactionList
import au.com.valrevan.repository.transaction.model.TransactionListWrapper
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import files.FileEntry
import java.util.Date

/**
 * The app's transactions: lists per account, single transactions, their categories, notes, flags and
 * attachments, and the payee, merchant, card holder and consent details beside them.
 */
interface TransactionRepository {
    fun getTransactionList(forceRefresh: Boolean, accountId: String, accountType: String, pagination: Pagination, showNotesOnMppForEbs: Boolean): Observable<TransactionList>

    fun getPastTransactions(forceRefresh: Boolean, accountId: String, productType: String, pagination: Pagination): Observable<TransactionList>

    fun getPendingAndPastTransactions(forceRefresh: Boolean, accountId: String, productType: String, pagination: Pagination, showEBSNotes: Boolean): Observable<TransactionList>

    fun getFutureTransactions(forceRefresh: Boolean, accountId: String, productType: String, limit: Int): Observable<TransactionList>

    fun getAllTransactions(forceRefresh: Boolean, productType: String, accountId: String, showNotesOnMppForEbs: Boolean, pagination: Pagination): Observable<TransactionListWrapper>

    fun searchTransactions(forceRefresh: Boolean, search: String, accountList: List<Account>, pagination: Pagination, fromDate: String?, toDate: String?): Observable<TransactionList>

    /**
     * Unlike the lists above, cash and investment results come as Single, so each call yields one
     * list rather than a stream.
     */
    fun getCashTransactions(forceRefresh: Boolean, accountId: String, fromDate: Date, toDate: Date): Single<TransactionList>

    fun getInvestmentTransactions(forceRefresh: Boolean, accountId: String, offsetPagination: OffsetPagination): Single<TransactionList>

    fun getTransaction(transactionId: String): Observable<Transaction>

    /**
     * Returns the requested transactions as one list per emission; TransactionDetailsRepository
     * uses only the first emission.
     */
    fun getTransactions3(transactionIds: List<String>): Observable<List<Transaction>>

    /**
     * accountId may be null; TransactionDetailFetcher passes its optional extra id here.
     */
    fun getTransactionByHref(hrefId: String, accountId: String?): Observable<Transaction>

    /**
     * Bulk edits take a list of ids and return a list of transactions; updateCategoryById,
     * setAsInternalPayment and setNote also have single-id forms returning one transaction.
     */
    fun updateCategory(transactionIds: List<String>, category: String, subCategory: String): Single<List<Transaction>>

    fun updateCategoryById(transactionId: String, category: String, subCategory: String): Single<Transaction>

    fun setAsInternalPayment(transactionIds: List<String>, isInternalPayment: Boolean): Single<List<Transaction>>

    fun setAsInternalPayment(transactionId: String, isInternalPayment: Boolean): Single<Transaction>

    fun setNote(transactionId: String, notes: String): Single<Transaction>

    fun setNote(transactionIds: List<String>, notes: String): Single<List<Transaction>>

    fun getAttachmentImage(attachmentId: String, accountId: String): Observable<Bitmap>

    fun downloadAttachmentById(attachmentId: String, attachmentName: String, accountId: String): Observable<FileEntry>

    /**
     * Unlike the two attachment reads above, deletion takes an account token rather than an
     * account id and yields the transaction.
     */
    fun deleteAttachment(attachmentId: String, transactionId: String, accountToken: String): Single<Transaction>

    fun getAdditionalCardHolders(accountId: String): Single<CardHolderList>

    fun getConsents(accountId: String): Single<Consents>

    fun setConsentOverlimit(accountId: String, enabled: Boolean): Single<Consents>

    fun setConsentCreditLimitInvite(accountId: String, enabled: Boolean): Single<Consents>

    fun getPayeeDetails(transactionSourceId: String, accountId: String): Single<PayeeDetails>

    fun getMerchantDetails(merchantId: String): Single<MerchantDetails>
}

/**
 * The pending transactions of one edit, changed together: category, note, internal-payment flag and attachment.
 */
class TransactionDetailsRepository(
    private val transactions: List<@JvmSuppressWildcards Transaction>,
    val transactionModel: TransactionRepositoryImpl,
    val accountsRepository: AccountRepository
) : TransactionQueryService {

    /**
     * Starts one account lookup per transaction and waits for all of them; Single.zip hands the
     * combiner an untyped array, hence the Account type filter, and any failed lookup fails the
     * whole result.
     */
    private fun getAccountDetails2(transactions: List<Transaction>): Single<List<Account>> {
        return Single.zip(transactions.map { individualTransaction ->
            accountsRepository.getAccountWhere {
                AccountFinder.matchesPartially(it.accountNumber, individualTransaction.accountId) || AccountFinder.matchesPartially(it.id, individualTransaction.accountId)
            }
        }) { results -> results.mapNotNull { if (it is Account) it else null } }
    }

    /**
     * firstOrError keeps the first emitted list and turns a completion without items into an
     * error, so later edits read the reloaded ids and notes.
     */
    private fun fetchTransactions(): Single<List<Transaction>> {
        return transactionModel.getTransactions3(getPendingTransactions().map { it.id }).firstOrError()
    }

    /**
     * Accounts are looked up from the held transactions while pairing uses the reloaded ones, and
     * pairAccounts drops any reloaded transaction that no account matches.
     */
    private fun getTransactionsWithAccount(): Single<List<TransactionsWithAccount>> =
        when (getPendingTransactions().size) {
            // An empty pending list fails at once, before any account lookup or reload starts.
            0 -> Single.error(Throwable("No Transactions found"))
            else -> Single.zip(
                getAccountDetails2(getPendingTransactions()),
                transactionModel.getTransactions3(getPendingTransactions().map { it.id }).firstOrError(),
            ) { account, transactions -> pairAccounts(account, transactions) }
        }

    override fun getPendingTransactions(): List<Transaction> = transactions

    // Pairs each transaction with its matching account; transactions without a match are dropped.
    private fun pairAccounts(
        accounts: List<Account>,
        transactions: List<Transaction>
    ): List<TransactionsWithAccount> {
        val accountsWithTransactions = mutableListOf<TransactionsWithAccount>()
        transactions.forEach { transaction ->
            val account = accounts.firstOrNull { AccountFinder.matchesPartially(it.accountNumber, transaction.accountId) || AccountFinder.matchesPartially(it.id, transaction.accountId) }
            if (null != account) {
                accountsWithTransactions.add(TransactionsWithAccount(account, transaction))
            }
        }

        return accountsWithTransactions
    }

    /**
     * Pairs each reloaded transaction with its own account lookup; unlike pairAccounts nothing is
     * dropped, so one failed lookup fails the whole list.
     */
    override fun watchAccountTransactions(): Single<List<TransactionsWithAccount>> {
        return fetchTransactions().flatMap { transactions ->
            Single.zip(transactions.map { individualTransaction ->
                accountsRepository.getAccountWhere {
                    AccountFinder.matchesPartially(it.accountNumber, individualTransaction.accountId) || AccountFinder.matchesPartially(it.id, individualTransaction.accountId)
                }.map {
                    TransactionsWithAccount(it, individualTransaction)
                }
            }) { results -> results.mapNotNull { if (it is TransactionsWithAccount) it else null } }
        }
    }

    /**
     * Sets the internal-payment flag to internalTransfer on all reloaded transactions in one bulk
     * call and returns that call's list.
     */
    override fun fetchTransactions(internalTransfer: Boolean): Single<List<Transaction>> {
        return fetchTransactions().flatMap { transactions ->
            transactionModel.setAsInternalPayment(
                transactions.map { it.id },
                internalTransfer
            )
        }
    }

    /**
     * Writes note to all reloaded transactions through one bulk setNote call.
     */
    override fun findTransactionsByAccount(note: String): Single<List<Transaction>> {
        return fetchTransactions().flatMap { transactions ->
            transactionModel.setNote(transactions.map { it.id }, note)
        }
    }

    /**
     * Attaches the file at path using the transaction-account pairs from
     * getTransactionsWithAccount; an empty pending list fails before addAttachment is called.
     */
    override fun findTransactionsByRange(
        path: String, mimeType: String
    ): Single<List<Transaction>> {
        return getTransactionsWithAccount().flatMap {
            transactionModel.addAttachment(it, path, mimeType)
        }
    }

    /**
     * Adds or strips the #tax tag, choosing between one shared note for all transactions and a
     * per-transaction rewrite; for example note "paid" with addTaxTag true becomes
     * appendTag("paid", "#tax") for every id.
     */
    override fun findFilteredTransactions(
        note: String?,
        addTaxTag: Boolean
    ): Single<List<Transaction>> {
        return fetchTransactions().flatMap { transactions ->

            val transactionIds = transactions.map { it.id }

            var formattedNotes = note

            // A null note means no common note: each transaction keeps its own and only the tag changes.
            if(note == null){
                // concatMapSingle issues one setNote at a time and toList keeps the input order;
                // return@flatMap leaves the lambda so the shared-note path below is skipped.
                return@flatMap Observable.fromIterable(transactions).concatMapSingle {
                    val own = it.notes.orEmpty()
                    // addTaxTag false strips the tag; true leaves a note that already has it and
                    // appends it otherwise, with a null note treated as empty.
                    transactionModel.setNote(it.id, when {
                        !addTaxTag -> TransactionUtils.removeTag(own, "#tax")
                        TransactionUtils.containsTag(own, "#tax") -> own
                        else -> TransactionUtils.appendTag(own, "#tax")
                    })
                }.toList()
            }

            // Adds the tax tag when missing, or strips it when the tag is being removed
            if (addTaxTag) {

                // orEmpty only satisfies the nullable type here, since a null note has already
                // returned above.
                var newNote = formattedNotes.orEmpty()

                if (!TransactionUtils.containsTag(newNote, "#tax")) {
                    newNote = TransactionUtils.appendTag(newNote, "#tax")
                }

                formattedNotes = newNote
            } else {
                formattedNotes = TransactionUtils.removeTag(
                    formattedNotes.orEmpty(),
                    "#tax"
                )
            }

            // Every transaction gets the same formatted note through one bulk call.
            transactionModel.setNote(transactionIds, formattedNotes)
        }
    }
}
