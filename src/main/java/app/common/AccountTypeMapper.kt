/*
 * Maps each AccountType to a label resource id, and several types share one: BOS with SAVINGS,
 * OFFSET with TRANSACTION, and all three wealth types with wealth.
 */
package app.common

import accounts.resources.AccountTypeResources
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.accounts.model.AccountType.*

fun AccountType.getAccountTypeResId(): Int {
    // The when has no else branch, so adding an AccountType constant fails to compile until it is
    // mapped here.
    return when(this) {
        BOS, SAVINGS -> AccountTypeResources.savings
        CREDIT_CARD -> AccountTypeResources.creditCard
        MORTGAGE -> AccountTypeResources.mortgage
        OFFSET -> AccountTypeResources.transaction
        CAR_LOAN -> AccountTypeResources.carLoan
        TRANSACTION -> AccountTypeResources.transaction
        CMA -> AccountTypeResources.cma
        WEALTH -> AccountTypeResources.wealth
        WEALTH_VISION_TRADING -> AccountTypeResources.wealth
        WEALTH_WRAP -> AccountTypeResources.wealth
        TERM_DEPOSIT -> AccountTypeResources.termDeposit
        MOT -> AccountTypeResources.mot
    }
}
