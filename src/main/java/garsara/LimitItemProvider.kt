/*
 * Contract for building the item lists of the credit limit screens: the warning status, the editor
 * for an account with an optional entered amount and bounds, and success.
 */
package garsara

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import app.creditlimit2.CreditLimitEditorPresenter

interface LimitItemProvider {
    fun buildStatusItems(status: Int): ArrayList<BaseItem<*, *>>
    fun buildGarsaRa(
        account: Account,
        newLimitAmount: Long?,
        minMaxLimit: CreditLimitEditorPresenter.MinMaxLimit
    ): ArrayList<BaseItem<*, *>>

    fun buildSuccessItems(newLimit: Long): ArrayList<BaseItem<*, *>>
}
