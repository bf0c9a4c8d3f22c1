/*
 * Adds PaymentTemplateDto helpers that classify the source account and keep a tax marker in step
 * between the tags list and a "#tax" hashtag in the notes.
 */
package app.payment4

import app.budget.category.TransactionUtils

import com.valrevan.service.api.payment.model.PaymentTemplateDto

/**
 * Matches three source names case-insensitively; a null source gives false.
 */
fun PaymentTemplateDto.isCoreAccountSource(): Boolean {
    return fromAccountSource?.let {
        it.equals("core", true) || it.equals("cash", true) || it.equals("mortgages", true)
    } ?: false
}

private const val TAG_TAX = "tax"

fun PaymentTemplateDto.hasTaxTag() = tags.orEmpty().contains(TAG_TAX)

/**
 * Enabling a template that already has the tag changes nothing, while disabling removes every
 * "tax" entry. Empty notes or tags are stored as null rather than empty.
 */
fun PaymentTemplateDto.setTaxTag(enabled: Boolean) {
    var updateNotes = notes.orEmpty()
    val updateTags = tags.orEmpty().toMutableList()
    when {
        enabled && !hasTaxTag() -> {
            updateNotes = TransactionUtils.appendTag(updateNotes, "#tax")
            updateTags.add(TAG_TAX)
        }
        !enabled -> {
            updateNotes = TransactionUtils.removeTag(updateNotes, "#tax")
            updateTags.removeAll(listOf(TAG_TAX))
        }
    }

    notes = updateNotes.takeIf { it.isNotEmpty() }
    tags = updateTags.takeIf { it.isNotEmpty() }
}
