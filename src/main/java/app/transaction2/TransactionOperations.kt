/*
 * Declares the operations a caller performs on a single transaction: attaching or deleting files,
 * flagging it as an internal transfer or with a tax tag, and observing its details.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Actions on one transaction identified by getTransactionId.
 */
interface TransactionOperations {
    fun addAttachment(path: String, mimeType: String): Single<Transaction>
    fun setAsInternalTransfer(asInternalTransfer: Boolean): Single<Transaction>
    fun deleteAttachment(attachmentId: String): Single<Transaction>
    fun getTransactionId(): String?
    fun addTaxTag(flagged: Boolean): Single<Transaction>
    fun get(): Observable<TransactionDetails>

}
