/*
 * Extension helpers that map account types to string and icon resources and turn an interest
 * period code into display text. Payable icons go through the Account case to the account type's
 * icon resource, and any other payable yields 0.
 */
@file:JvmName("AccountTypeHelperKt")

package au.com.valrevan.account.model.helper

import app.common.getAccountTypeResId
import app.common.formatCapitalized
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.InterestDetails
import au.com.valrevan.repository.payment.model.Payable

/**
 * Wealth variants share one label, and MOT and TERM_DEPOSIT both give the term-deposit string; the
 * when has no else, so a new AccountType value must get a branch here.
 */
fun AccountType.getAccountNameId(): Int {

    return when (this) {
        AccountType.BOS -> R.string.account_type_bos
        AccountType.MOT -> R.string.account_type_term_deposit
        AccountType.WEALTH, AccountType.WEALTH_VISION_TRADING, AccountType.WEALTH_WRAP -> R.string.account_type_wealth
        AccountType.SAVINGS -> R.string.account_type_saving
        AccountType.CMA -> R.string.account_type_cma
        AccountType.TERM_DEPOSIT -> R.string.account_type_term_deposit
        AccountType.CREDIT_CARD -> R.string.account_type_credit_card
        AccountType.MORTGAGE -> R.string.account_type_mortgage
        AccountType.CAR_LOAN -> R.string.account_type_car_loan
        AccountType.OFFSET -> R.string.account_type_offset
        AccountType.TRANSACTION -> R.string.account_type_transaction
    }
}

val AccountType.iconId: Int
    get() = getAccountTypeResId()

/**
 * The two exact codes map to lowercase labels, other codes go through formatCapitalized, and a
 * null periodType gives an empty string.
 */
fun InterestDetails.toPrettyPrintPeriodType(): String {
    return when {
        periodType == "FINANCIAL_YEAR" -> "financial year"
        periodType == "MONTH" -> "month"
        else -> periodType?.formatCapitalized() ?: AccountTypeHelper.EMPTY
    }
}


val Payable.iconId: Int
    get() = when (this) {
        is Account -> this.accountTypeEnum.iconId
        else -> 0
    }
