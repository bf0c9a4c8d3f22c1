/*
 * Declares the transaction operations: paged list loading, category updates for several ids at
 * once, and fetching an attachment image as a Bitmap.
 */
package app.transaction3

import android.graphics.Bitmap

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.repository.transaction.model.TransactionList

import com.valrevan.service.api.transaction.model.Pagination

import io.reactivex.Observable
import io.reactivex.Single

interface TransactionService2 {
    fun getTransactionList(
        showLoader: Boolean,
        accountNumber: String,
        debitAccount: String,
        pagination: Pagination,
        isScrolling: Boolean
    ): Observable<TransactionList>

    /**
     * One category and sub-category pair is passed for the whole list of ids, and the result is a
     * list of Transaction.
     */
    fun updateCategory(transactionIds: List<String>, category: String, subCategory: String): Single<List<Transaction>>

    fun getAttachmentImage(attachmentId: String, attachmentName: String): Observable<Bitmap>
}
