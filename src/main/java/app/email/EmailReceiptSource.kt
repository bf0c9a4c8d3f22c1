package app.email

import io.reactivex.Completable

interface EmailReceiptSource {

    /**
     * Sends to every address in the list and returns the Completable result unchanged.
     */
    fun sendEmailReceipt(fileId: String,  accountToken: String, emailAddresses: MutableList<String>): Completable
}
