/*
 * Extension helpers over Account: lookup by BSB and number, status and type predicates, and a
 * display string. That string is laid out like AccountFormatter.formatAccountLabel, but it returns
 * an empty string instead of throwing when the BSB or number is missing.
 */
package app.accounts

import accounts.AccountFinder
import app.common.TextUtils2
import app.util.extractDigits
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import java.util.Locale

fun List<Account>.findAccount(bsb: String?, accountNr: String?): Account? {
    // The BSB must match exactly after extractDigits on both sides, while the number match is left
    // to AccountFinder.matchesPartially. find returns the first such account, or null.
    return this.find { it.mBsb?.extractDigits() == bsb?.extractDigits() && AccountFinder.matchesPartially(it.accountNumber?.extractDigits(), accountNr?.extractDigits()) }
}

fun Account.availableBalance() = AccountHelper.getAvailableFunds(this)

/**
 * Counts as matured whenever the account is open, writable and has any maturity date; the date
 * itself is not compared with today.
 */
fun Account.isMaturedTermDeposit() = hasProductKey("TDEP") && !isClosed && !isReadOnly && term?.maturityDate != null

fun Account.hasRewardMemberNumber() = !rewardCustomMemberNumber.isNullOrBlank()

fun Account.hasProductKey(productKey: String) = product.productKey == productKey

val Account.isClosed: Boolean
    get() = status?.lowercase(Locale.getDefault())?.startsWith("c") ?: false

fun Account.isCreditCard() = accountTypeEnum == AccountType.CREDIT_CARD

fun Account.isNotTermDeposit() = accountTypeEnum != AccountType.TERM_DEPOSIT

val Account.isStandardAccountType: Boolean
    get() = (accountTypeEnum == AccountType.CREDIT_CARD ||
            accountTypeEnum == AccountType.SAVINGS ||
            accountTypeEnum == AccountType.BOS ||
            accountTypeEnum == AccountType.TRANSACTION ||
            accountTypeEnum == AccountType.CMA ||
            accountTypeEnum == AccountType.MORTGAGE ||
            accountTypeEnum == AccountType.CAR_LOAN ||
            accountTypeEnum == AccountType.OFFSET ||
            accountTypeEnum == AccountType.TERM_DEPOSIT)

fun Account.isWealthAccount(): Boolean =
    accountTypeEnum == AccountType.WEALTH || accountTypeEnum == AccountType.WEALTH_VISION_TRADING || accountTypeEnum == AccountType.WEALTH_WRAP || accountTypeEnum == AccountType.MOT

fun Account.getDisplayAccount(): String {
    val bsb = bsb
    val accountNumber = accountNumber ?: return ""
    if (accountNumber.isEmpty()) {
        return ""
    }

    val maskedAccountNumber = AccountFormatter.maskAccountNumber(accountNumber, accountTypeEnum)

    return when (accountTypeEnum) {
        AccountType.CREDIT_CARD,
        AccountType.WEALTH,
        AccountType.WEALTH_VISION_TRADING,
        AccountType.WEALTH_WRAP,
        AccountType.MOT ->
            maskedAccountNumber
        else -> {
            // A non-wealth account with no BSB gives an empty string rather than an exception.
            bsb?.let { _bsb ->
                "BSB ${TextUtils2.formatDigitsWithDash(_bsb)}  ACC $maskedAccountNumber"
            } ?: ""
        }
    }
}

// Supported are the first eight AccountType constants in declaration order
val Account.isSupportedType: Boolean
    get() = when (accountTypeEnum.ordinal) {
        0, 1, 2, 3, 4, 5, 6, 7 -> true
        else -> false
    }
