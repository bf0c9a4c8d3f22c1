/*
 * Wraps a HomeLoanAccount in a new MortgageAccountModelItem by storing the receiver as its
 * mortgageAccountDetails; every other field keeps its constructor default.
 */
package app.mortgage

import au.com.valrevan.banking.offset.model.HomeLoanAccount
import au.com.valrevan.banking.offset.modelitem.MortgageAccountModelItem

fun HomeLoanAccount.toMortgageAccountModelItem(): MortgageAccountModelItem {
    return MortgageAccountModelItem().also { mortgageAccountModelItem ->
        mortgageAccountModelItem.mortgageAccountDetails = this
    }
}
