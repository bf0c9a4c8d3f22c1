/*
 * Converts PaymentAdditionalInfo to its DTO. Attachments are flattened to "id|name" strings, and
 * the internal-transfer flag is wrapped in TransactionFlagsDto only when it is present. A "tax"
 * tag is added when the notes contain #tax as a word.
 */
package app.payment.mapper

import au.com.valrevan.repository.payment.model.PaymentAdditionalInfo
import com.valrevan.service.api.payment.model.PaymentAdditionalInfoDto
import com.valrevan.service.api.transaction.model.TransactionFlagsDto

class PaymentAdditionalInfoMapper {

    companion object

    fun toDto(dto: PaymentAdditionalInfo): PaymentAdditionalInfoDto {

        val result = PaymentAdditionalInfoDto()
        result.amount = dto.amount
        result.indexDate = dto.indexDate
        result.attachments = dto.attachments?.map { "${it.id}|${it.name}" }
        result.tags = dto.tags
        result.category = dto.category
        result.notes = dto.notes
        result.accountSource = dto.accountSource

        val internalTransfer = dto.isInternalTransfer
        if (internalTransfer != null) {
            val flags = TransactionFlagsDto()
            flags.isInternalPayment = internalTransfer
            result.flags = flags
        }

        val notes = dto.notes
        val hasTaxTag = notes?.let { containsTag(it, "#tax") } ?: false
        val tags = dto.tags

        // Example: notes "lunch #tax" with tags ["food"] give result tags ["food", "tax"], and
        // null tags give ["tax"]. Tags that already hold "tax" are left as copied.
        if (hasTaxTag && (tags == null || !tags.contains("tax"))) {
            val tagsWithTax = arrayListOf<String>()

            tags?.let {
                tagsWithTax.addAll(it)
            }
            tagsWithTax.add("tax")

            result.tags = tagsWithTax
        }

        return result
    }

    // True when the tag appears in the string as a separate word
    fun containsTag(string: String, tag: String): Boolean {
        // Only a single space counts as a separator, so "lunch #tax" matches but "#taxes" and
        // "lunch,#tax" do not.
        return string.contains(" $tag ") || string.startsWith("$tag ") || string.equals(tag) || string.endsWith(" $tag")
    }
}
