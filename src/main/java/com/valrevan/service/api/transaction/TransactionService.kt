package com.valrevan.service.api.transaction

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.transaction.model.AddAttachmentDto
import com.valrevan.service.api.transaction.model.AddAttachmentRequestAccountDto
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import com.valrevan.service.api.transaction.model.DeleteAttachmentDto
import com.valrevan.service.api.transaction.model.MerchantDetailsDto
import com.valrevan.service.api.transaction.model.NoteDto
import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TransactionDto
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDto
import java.io.File
import java.util.Date
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody

interface TransactionService : ValrevanService {


    /**
     * Get past transactions for the specified AcctID
     *
     * @param accountId
     * @return Transaction list details
     */
    fun getPastTransactions(
        accountId: String,
        nextToken: String,
        pagination: Pagination
    ): Single<TransactionListDto>

    /**
     * Get pending transactions for the specified AcctID
     *
     * @param accountId
     * @return Transaction list details
     */
    fun getPendingTransactions(
        accountId: String,
        nextToken: String,
        pendingDualAuth: Boolean,
        pagination: Pagination
    ): Single<TransactionListDto>

    /**
     * Get transactions including pending and posted for the specified AcctID
     *
     * @param accountId
     * @param nextToken
     * @return Transaction list details
     */
    fun getPendingAndPostedTransactions(
        accountId: String,
        nextToken: String,
        pagination: Pagination
    ): Single<TransactionListDto>

    /**
     * Get future transactions for the specified AcctID
     *
     * @param accountId
     * @return Transaction list details
     */
    fun getFutureTransactions(
        accountId: String,
        nextToken: String,
        pageSize: Int
    ): Single<TransactionListDto>

    /**
     * Retrieve a single transaction listing based on transactionId.
     *
     * @param accountId
     * @param transactionId could be a transactionId or hrefId - possibly null
     * @return Transaction details
     */
    fun getTransaction(
        accountId: String,
        transactionId: String? = null
    ): Single<TransactionDto>

    /**
     * Returns an array of Category information (ID, Name, Icon)
     */
    fun getCategories(): Single<CategoryDtoListWrapper>

    /**
     * Returns the payee details for a transaction
     */
    fun getTransactionPayeeDetails(
        accountId: String,
        transactionId: String
    ): Single<TransactionPayeeDetailsDto>

    /**
     * Updates the category for a transaction.
     *
     * @param transactionId
     */
    fun postUpdateCategory(
        transactionId: String,
        categoryId: String
    ): Completable

    /**
     * Updates the category for a transaction.
     *
     * @param transactionId
     */
    fun postUpdateCategory(
        transactionId: List<String>,
        categoryId: String
    ): Completable

    /**
     * Sets a note on a transaction
     *
     * @param transactionId
     * @return Note Details
     */
    fun setNote(
        transactionId: String,
        note: String
    ): Single<NoteDto>

    /**
     * Sets a note on a set of transactions
     *
     * @param transactionIds
     * @return Note Details
     */
    fun setNote(
        transactionIds: List<String>,
        note: String
    ): Single<NoteDto>

    /**
     * Sets a transaction as an internal payment
     *
     * @param isInternalPayment
     * @param transactionId
     */
    fun setTransactionAsInternalPayment(
        transactionId: String,
        isInternalPayment: Boolean
    ): Completable

    /**
     * Sets a set of transactions as an internal payment
     *
     * @param isInternalPayment
     * @param transactionIds
     */
    fun setTransactionsAsInternalPayment(
        transactionIds: List<String>,
        isInternalPayment: Boolean
    ): Completable

    /**
     * Adds an attachment to a list of accounts.
     *
     * @param accounts list of accounts to add the attachment to
     * @param imageFile
     * @param fileName
     */
    fun addAttachment(
        accounts: List<AddAttachmentRequestAccountDto>,
        imageFile: File,
        fileName: String
    ): Single<AddAttachmentDto>

    /**
     * Adds an attachment to a transaction.
     *
     * @param transactionId
     * @param accountId
     * @param imageFile
     * @param fileName
     */
    fun addAttachment(
        accountId: String,
        transactionId: String,
        imageFile: File,
        fileName: String
    ): Single<AddAttachmentDto>

    /**
     * Deletes an attachment from the specified location.
     *
     * @param accountId
     * @param transactionId
     * @param attachmentId
     * @return the result of the deletion
     */
    fun deleteAttachment(
        accountId: String,
        transactionId: String,
        attachmentId: String
    ): Single<DeleteAttachmentDto>

    /**
     * Gets an attachment as a file.
     *
     * @param accountId
     * @param attachmentId
     * @return the attachment content
     */
    fun getAttachment(
        accountId: String,
        attachmentId: String
    ): Observable<ResponseBody>

    /**
     * Gets the thumbnail of an attachment as a file.
     *
     * @param accountId
     * @param attachmentId
     * @return the thumbnail content
     */
    fun getThumbnailAttachment(
        accountId: String,
        attachmentId: String
    ): Observable<ResponseBody>

    /**
     * Gets the merchant (loyalty) details for an account.
     *
     * @param accountId
     * @return loyalty information
     */
    fun getMerchantDetails(accountId: String): Single<MerchantDetailsDto>

    /**
     * Get cash transactions for the specified AcctID between fromDate and toDate.
     *
     * @param accountId
     * @param fromDate
     * @param toDate
     * @return Transaction list details
     */
    fun getCashTransactions(
        accountId: String,
        fromDate: Date,
        toDate: Date
    ): Single<TransactionListDto>

    /**
     * Perform a search of transactions on the specified account.
     *
     * @param accountId
     * @param transactionIds
     * @param pagination
     * @param searchTerm
     * @param nextToken
     */
    fun searchTransactions(
        accountId: String,
        transactionIds: List<String>,
        pagination: Pagination,
        searchTerm: String?,
        nextToken: String?
    ): Single<TransactionListDto>

    /**
     * Get investment transactions for the specified AcctID.
     */
    fun getInvestmentTransactions(
        accountId: String,
        pagination: OffsetPagination
    ): Single<TransactionListDto>

    /**
     * Request names label analytics for each call. The query parameter names and status values are
     * strings the service expects, so changing one changes the request sent.
     */
    companion object {

        // These labels are not endpoint paths. Keep each string stable so recorded analytics for
        // the same call still group together.
        const val REQUEST_GET_PAST_TRANSACTIONS = "getPastTransactions"
        const val REQUEST_GET_PENDING_TRANSACTIONS = "getPendingTransactions"
        // The string says Past while the method is getPendingAndPostedTransactions. Renaming it
        // changes the label recorded for that call.
        const val REQUEST_GET_PENDING_PAST_TRANSACTIONS = "getPendingAndPastTransactions"
        const val REQUEST_GET_FUTURE_TRANSACTIONS = "getFutureTransactions"
        const val REQUEST_GET_TRANSACTION = "getTransaction"
        // A separate label for lookups by href id, which getTransaction accepts through its
        // transactionId argument.
        const val REQUEST_GET_TRANSACTION_BY_HREF_ID = "getTransactionByHrefId"
        const val REQUEST_GET_PAYEE_DETAILS = "getPayeeDetails"
        const val REQUEST_GET_MERCHANT_DETAILS = "getMerchantDetails"
        const val REQUEST_GET_CASH_TRANSACTIONS = "getCashTransactions"
        const val REQUEST_GET_CATEGORIES = "getCategories"
        // The plural name is kept even though the methods are postUpdateCategory. Changing it
        // splits the analytics for this call.
        const val REQUEST_POST_UPDATE_CATEGORIES = "postUpdateCategories"
        const val REQUEST_SET_NOTE = "setNote"
        // The name differs from setTransactionAsInternalPayment and
        // setTransactionsAsInternalPayment. Keep it as is to match existing analytics.
        const val REQUEST_POST_INTERNAL_PAYMENT = "postInternalPaymentStatus"
        const val REQUEST_GET_INVESTMENT_TRANSACTIONS = "getInvestmentTransactions"

        // The search and attachment labels match their method names exactly.
        const val REQUEST_SEARCH_TRANSACTIONS = "searchTransactions"
        const val REQUEST_ADD_ATTACHMENT = "addAttachment"
        const val REQUEST_DELETE_ATTACHMENT = "deleteAttachment"
        const val REQUEST_GET_ATTACHMENT = "getAttachment"
        // This is distinct from getAttachment so thumbnail and full attachment fetches are counted
        // apart.
        const val REQUEST_GET_THUMBNAIL_ATTACHMENT = "getThumbnailAttachment"

        /**
         * Transaction account ID query parameter
         */
        const val QUERY_PARAM_ACCOUNT_ID = "account-id"

        /**
         * Transaction from date query parameter
         */
        const val QUERY_PARAM_FROM_TRANSACTION_DATE = "from-transaction-date"

        /**
         * Transaction to date query parameter
         */
        const val QUERY_PARAM_TO_TRANSACTION_DATE = "to-transaction-date"

        /**
         * Transaction status query parameter
         */
        const val QUERY_PARAM_FROM_TRANSACTION_POSTED = "status"

        // These are the values for the status query parameter. Future scheduled items use
        // to_be_processed, so sending any other word for them will not match the expected value.
        const val TRANSACTION_STATUS_FUTURE = "to_be_processed"
        // Posted is the status for past transactions, which is why the past and posted names are
        // used together.
        const val TRANSACTION_STATUS_PAST = "posted"
        // Pending is sent on its own status value, apart from posted and to_be_processed.
        const val TRANSACTION_STATUS_PENDING = "pending"

        /**
         * Scheduled query parameter
         */
        const val QUERY_PARAM_SCHEDULED = "scheduled"

        /**
         * Transaction limit query parameter
         */
        const val QUERY_PARAM_FROM_TRANSACTION_LIMIT = "limit"

        /**
         * Transaction offset query parameter
         */
        const val QUERY_PARAM_OFFSET = "offset"

        /**
         * Transaction offset (next row) query parameter
         */
        const val QUERY_PARAM_OFFSET_CMA = "next_row"

        /**
         * Transaction pending dual authorisation query parameter
         */
        const val QUERY_PARAM_PENDING_DUAL_AUTH = "pending-dual-auth"

        /**
         * A search query token (q) query parameter
         */
        const val QUERY_PARAM_SEARCH = "q"

        /**
         * A next token query parameter
         */
        const val QUERY_PARAM_NEXT_TOKEN = "nextToken"

        /**
         * Credit transaction code
         */
        const val CREDIT_CODE = "CR"

        /**
         * Debit transaction code
         */
        const val DEBIT_CODE = "DR"
    }
}
