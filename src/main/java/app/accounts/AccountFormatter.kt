/*
 * Builds display strings for accounts and payables. Account labels join a formatted BSB with an
 * account number that is masked only for credit cards. Payables are rendered by payment type.
 * Nicknames fall back to a title-cased product name, with optional truncation through
 * truncateLabel.
 */
package app.accounts

import app.common.TextUtils2
import app.util.FormatUtils
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.Payable
import au.com.valrevan.repository.payment.model.Payee

object AccountFormatter {
    @JvmStatic
    fun formatAccountLabel(bsb: String?, accountNumber: String, accountType: AccountType): String {
        val maskedAccountNr = maskAccountNumber(accountNumber, accountType)
        // Credit card, wealth and MOT types show only the number. Every other type needs a BSB and
        // throws IllegalArgumentException when it is null.
        return when (accountType) {
            AccountType.CREDIT_CARD,
            AccountType.WEALTH,
            AccountType.WEALTH_VISION_TRADING,
            AccountType.WEALTH_WRAP,
            AccountType.MOT ->
                maskedAccountNr
            else -> {
                if (bsb != null) {
                    val bsbFormatted = TextUtils2.formatDigitsWithDash(bsb)
                    "$bsbFormatted  |  $maskedAccountNr"
                } else {
                    throw IllegalArgumentException("Bsb can no be null and account number $maskedAccountNr")
                }
            }
        }
    }

    @JvmStatic
    fun maskAccountNumber(accountNumber: String, accountType: AccountType): String {
        if (accountType == AccountType.CREDIT_CARD) {
            val accountNrLength = accountNumber.length
            // Keeps the last four characters behind four bullets, e.g. "12345678" becomes "••••
            // 5678"; a number shorter than four characters makes substring throw.
            return "\u2022\u2022\u2022\u2022 ${accountNumber.substring(accountNrLength - 4, accountNrLength)}"
        } else
            return accountNumber
    }

    @JvmStatic
    fun formatPayable(payable: Payable): String {
        payable.apply {
            // The npp case casts the payable to Payee and fails if it is not one. The bpay case
            // shows placeholder text when reference is null. Any other type throws.
            return when (paymentType) {
                "funds_transfer", "internal_transfer", "direct_debit" ->
                    formatBsbAccountNumber()
                "npp" -> (payable as Payee).payId.orEmpty()
                "bpay" -> "$billerCode  |  ${reference ?: "Reference required"}"

                else -> throw IllegalArgumentException("Argument not known for formatPayable as $paymentType")
            }
        }
    }

    /**
     * The nickname, or the product name in title case when there is none, not truncated.
     */
    @JvmStatic
    fun formatAccountLabel(nickname: String?, productName: String?): String = truncateLabel(nickname, productName, -1)

    @JvmStatic
    fun truncateLabel(label: String?, alternateLabel: String?, truncateLimit: Int = 32): String {
        val labelDisplay = label.orEmpty().let {
            if (it.isEmpty()) FormatUtils.toTitleCase(alternateLabel) else it
        }.orEmpty()
        // A limit of -1 disables truncation. Otherwise, e.g., a 40-character label with limit 32
        // keeps 29 characters, trims whitespace and control characters at both ends, and appends
        // "...", so the result is at most 32 long.
        return if (truncateLimit != -1 && labelDisplay.length > truncateLimit) {
            labelDisplay.substring(0, truncateLimit - 3).trim { it <= ' ' } + "..."
        } else {
            labelDisplay
        }
    }
}
