/*
 * Stateless helpers that classify and format transactions and payees for display. The payee checks
 * are layered: hasPayeeDetails combines hasBsbAccount and hasBillerCode. The label and identifier
 * getters test those two checks in the same order, so a payee holding both kinds of data is
 * described by its BSB. Tag helpers treat a tag as a whole space-separated word inside a
 * description, and containsTag decides when removeTag keeps recursing. Titles combine the status
 * label, the special type name and the display name, then render as HTML.
 */
package app.budget.category

import android.content.Context
import android.text.Html
import android.text.Spanned
import app.common.TextUtils2
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.transaction.model.PayeeDetails
import au.com.valrevan.repository.transaction.model.Transaction
import com.valrevan.service.api.transaction.model.LocationDto
import java.math.BigDecimal
import java.util.Locale

object TransactionUtils {

    fun appendTag(string: String, tag: String): String {
        // Trimming removes whitespace and control characters before joining with one space. For
        // example, "lunch " and "#work" give "lunch #work", while a blank string gives just
        // "#work".
        val trimmed = string.trim { it <= ' ' }
        return if (trimmed.isNotEmpty()) "$trimmed $tag" else trimmed + tag
    }

    // Splits a "category:subCategory" string into its two trimmed parts
    fun parseCategory(category: String?): Array<String?> {
        if (category.isNullOrEmpty()) return arrayOf(null, null)
        // dropLastWhile discards trailing empty pieces, so "Food:" yields "Food" with a null
        // subcategory; pieces after the second are ignored.
        val parts = category.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return arrayOf(
            parts[0].trim { it <= ' ' },
            if (parts.size > 1) parts[1].trim { it <= ' ' } else null
        )
    }

    /**
     * Recursive: it takes the text after the first '#' up to the next space, then repeats on the
     * remainder, so "pay #tax #home" gives ["tax", "home"]. A '#' followed by a space or by the
     * end of the string adds an empty entry.
     */
    fun parseHashtags(string: String): List<String> {
        val tags = mutableListOf<String>()
        if (string.contains("#")) {
            val start = string.indexOf("#")
            val space = string.indexOf(" ", start)
            val end = if (space == -1) string.length else space
            tags.add(string.substring(start + 1, end))
            tags.addAll(parseHashtags(string.substring(end)))
        }
        return tags
    }

    fun joinCategory(category: String, subCategory: String): String {
        return "$category:$subCategory"
    }

    // Returns a payee label with either the account number or the reference number, or null
    fun getPayeeLabel(context: Context, payeeDetails: PayeeDetails): String? {
        return when {
            hasBsbAccount(payeeDetails) -> "${context.getString(R.string.account_number)}: ${payeeDetails.accountNumber}"
            hasBillerCode(payeeDetails) -> "${context.getString(R.string.reference_no)}: ${payeeDetails.referenceNumber}"
            else -> null
        }
    }

    fun getFileIconLarge(name: String): Int {
        // Matching is by case-sensitive suffix, so "scan.PDF" falls through to the generic
        // attachment icon.
        return when {
            (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) -> R.drawable.ic_one_ui_image_32
            name.endsWith(".pdf") -> R.drawable.ic_one_ui_doc_pdf_32
            (name.endsWith(".doc") || name.endsWith(".docx")) -> R.drawable.ic_one_ui_doc_doc_32
            (name.endsWith(".xls") || name.endsWith(".xlsx")) -> R.drawable.ic_one_ui_doc_xls_32
            else -> R.drawable.ic_one_ui_attachment_32
        }
    }

    fun getFileIconSmall(name: String): Int {
        return when {
            (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) -> R.drawable.ic_one_ui_image_24
            name.endsWith(".pdf") -> R.drawable.ic_one_ui_doc_pdf_24
            (name.endsWith(".doc") || name.endsWith(".docx")) -> R.drawable.ic_one_ui_doc_doc_24
            (name.endsWith(".xls") || name.endsWith(".xlsx")) -> R.drawable.ic_one_ui_doc_xls_24
            else -> R.drawable.ic_one_ui_attachment_24
        }
    }

    // Returns an eligible payee identifier code eg bsb, biller code or null
    fun getPayeeIdentifier(context: Context, payeeDetails: PayeeDetails): String? {
        return when {
            hasBsbAccount(payeeDetails) -> "${context.getString(R.string.bsb)}: ${TextUtils2.formatDigitsWithDash(payeeDetails.bsb)}"
            hasBillerCode(payeeDetails) -> "${context.getString(R.string.biller_code)}: ${payeeDetails.code}"
            else -> null
        }
    }

    // Resolves the category id from a "category:subCategory" string
    fun getCategoryId(category: String?): Int {
        val parsed = parseCategory(category)
        return CategoryIcons.getIconId(parsed[0], parsed[1])
    }

    fun getDisplayName(transaction: Transaction): String {
        val friendlyName = transaction.friendlyName
        // Falls back to the description when the friendly name is null or empty, and to an empty
        // string when both are missing.
        return if (friendlyName.isNullOrEmpty()) transaction.description ?: "" else friendlyName
    }

    fun getStatusLabel(transaction: Transaction): String =
            when {
                transaction.isScheduledPayment() -> "Scheduled"
                (transaction.mStatus == "pending" || transaction.mStatus == "to_be_processed") && transaction.schedule == null -> "Pending"

                else -> ""
            }

    ////
    // Transaction related methods
    ////

    fun getFormattedTitle(transaction: Transaction): Spanned {
        val statusLabel = getStatusLabel(transaction)
        val specialTypeName = getSpecialTypeName(transaction)
        val name = getDisplayName(transaction)?.removePurchaseAt()
        // Example: a scheduled transaction of type BPAY renders as "<b>Scheduled BPAY</b> name".
        // With no status and no special type, the bold part is empty.
        val text = when {
            specialTypeName == null -> "<b>$statusLabel</b> $name"
            else -> "<b>$statusLabel $specialTypeName</b> $name"
        }

        return Html.fromHtml(text)
    }

    fun getSpecialTypeName(transaction: Transaction): String? =
            when {
                // Compared in lower case against specialTypeNames, but returned with the original
                // casing of mTypeName.
                specialTypeNames.contains(transaction.mTypeName.lowercase(Locale.getDefault())) -> transaction.mTypeName
                else -> null
            }

    fun hasBillerCode(details: PayeeDetails?): Boolean =
            !(details?.code.isNullOrEmpty() || details?.referenceNumber.isNullOrEmpty())

    fun hasBsbAccount(details: PayeeDetails?): Boolean =
            !(details?.bsb.isNullOrEmpty() || details?.accountNumber.isNullOrEmpty())

    fun isValidLocation(latitude: BigDecimal, longitude: BigDecimal): Boolean {
        // compareTo ignores BigDecimal scale, so values numerically equal to NO_DATA at any scale
        // mark the location invalid. Either coordinate matching is enough.
        return LocationDto.NO_DATA.compareTo(latitude) != 0 && LocationDto.NO_DATA.compareTo(longitude) != 0
    }

    fun hasMerchantGroup(transaction: Transaction?): Boolean = transaction?.merchantGroup.isNullOrEmpty().not()

    fun isSdsSource(transaction: Transaction): Boolean = transaction.isSourceSds()

    fun hasPayeeDetails(details: PayeeDetails?): Boolean = hasBsbAccount(details) || hasBillerCode(details)

    fun containsTag(string: String, tag: String): Boolean {
        // Matches the tag only as a whole word: surrounded by spaces, at the start before a space,
        // at the end after a space, or as the entire string. So "#taxi" does not contain "#tax".
        return string.contains(" $tag ") || string.startsWith("$tag ") || string == tag || string.endsWith(" $tag")
    }

    fun hasTaxTag(transaction: Transaction?): Boolean {
        transaction?.tags?.forEach {
            // The suffix match ignores case, so tags such as "Tax" or "income-tax" both count.
            if (it.endsWith("tax", true)) return true
        }
        return false
    }

    fun isRecurring(transaction: Transaction?): Boolean = transaction?.scheduleType == "recurring"

    // Removes every standalone occurrence of the tag and trims the result
    fun removeTag(string: String, tag: String): String {
        if (containsTag(string, tag)) {
            var newDescription = string
            // Each pass strips one form of occurrence and then recurses until containsTag fails.
            // With tag "#t", "a #t b #t" becomes "a b #t", then "a b", and is then trimmed.
            newDescription = when {
                newDescription.contains(" $tag ") -> newDescription.replace(" $tag ", " ")
                newDescription.startsWith("$tag ") -> newDescription.replace("$tag ", "")
                newDescription.endsWith(" $tag") -> newDescription.substring(0, newDescription.lastIndexOf(" $tag"))
                newDescription == tag -> return ""
                else -> newDescription
            }
            return removeTag(newDescription, tag)
        }
        return string.trim { it <= ' ' }
    }

    fun String.removePurchaseAt() = this.replace(Regex("[P,p]urchase [A,a]t"), "")

    fun isEligibleAccount(accountType: AccountType, transaction: Transaction): Boolean =
            when (accountType) {
                // Credit card and CMA accounts are never eligible. Other types qualify only when
                // the transaction is neither scheduled nor pending.
                AccountType.CREDIT_CARD, AccountType.CMA -> false
                else -> !(transaction.isScheduledPayment() || transaction.isPending())
            }

    private val specialTypeNames = listOf("dishonour", "recurring", "interest", "bpay")

}
