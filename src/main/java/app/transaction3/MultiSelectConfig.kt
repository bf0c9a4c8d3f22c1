/*
 * Optional limits read from JSON; a key missing from the payload leaves its field null.
 */
package app.transaction3

import com.google.gson.annotations.SerializedName

data class MultiSelectConfig(
    @SerializedName("maximum_attachment_number")
    val maximumAttachmentNumber: Int? = null,
    @SerializedName("maximum_transaction_number")
    val maximumTransactionNumber: Int? = null,
) {
    companion object
}
