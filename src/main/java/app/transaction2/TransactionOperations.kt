package app.transaction2

import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.transaction.model.TransactionDetails
import p00.o_2
import p00.v_2

/**
 * Actions on one transaction identified by getTransactionId; path, mimeType and note may be null.
 */
internal interface TransactionOperations {
    fun addAttachment(path: String?, mimeType: String?): v_2<Transaction>
    fun setAsInternalTransfer(asInternalTransfer: Boolean): v_2<Transaction>
    fun setNote(note: String?): v_2<Transaction>
    fun getTransactionId(): String
    fun setFlagged(flagged: Boolean): v_2<Transaction>
    fun get(): o_2<TransactionDetails>

}
