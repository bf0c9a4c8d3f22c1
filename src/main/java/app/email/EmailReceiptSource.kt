package app.email

import p00.b_2

interface EmailReceiptSource {

    /**
     * Sends to every address in the list and returns the b_2 result unchanged.
     */
    fun sendEmailReceipt(fileId: String,  accountToken: String, emailAddresses: MutableList<String>): b_2
}
