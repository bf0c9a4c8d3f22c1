/*
 * Builds multi-line display text for the debit-from and debit-to sides of a confirmation. Each
 * part that is present is appended, and a newline follows every part except the account key. Null
 * or empty parts are skipped entirely.
 */
package app.accounts.confirm

import app.accounts.AccountHelper
import accounts.AccountDisplayNames
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType

/**
 * The key line needs both the BSB and the account number. If either is missing, only the title
 * line appears: title "Home" with a null bsb gives "Home\n", and all three missing gives "".
 */
fun buildDebitFromText(title: String?, bsb: String?, accountNumber: String?): String {
    val builder = StringBuilder()
    if (!title.isNullOrEmpty()) {
        builder.append(title)
        builder.append("\n")
    }

    if (!bsb.isNullOrEmpty() && !accountNumber.isNullOrEmpty()) {
        // The key is formatted as AccountType.MORTGAGE whatever the account is.
        builder.append(AccountHelper.formatAccountKey(bsb, accountNumber, AccountType.MORTGAGE))
    }
    return builder.toString()
}

/**
 * Gives up to three lines: the truncated name, then accountName, then the display key. If the key
 * is empty, the text ends with a newline.
 */
fun Account.buildDebitToText(): String {
    val builder = StringBuilder()
    val accountName = AccountDisplayNames.getTruncatedName(this)
    val description = this.accountName
    val accountKey = AccountDisplayNames.toDisplayName(this)
    if (!accountName.isNullOrEmpty()) {
        builder.append(accountName)
        builder.append("\n")
    }

    if (!description.isNullOrEmpty()) {
        builder.append(description)
        builder.append("\n")
    }

    if (!accountKey.isNullOrEmpty()) {
        builder.append(accountKey)
    }
    return builder.toString()
}

/** The builders above, for callers that name them through the builder. */
object ConfirmTextBuilder {
    fun buildDebitFromText(accountName: String?, bsb: String?, accountNumber: String?): String =
        app.accounts.confirm.buildDebitFromText(accountName, bsb, accountNumber)

    fun buildDebitToText(account: Account): String = account.buildDebitToText()
}
