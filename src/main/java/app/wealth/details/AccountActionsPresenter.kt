/*
 * Declares the presenter contract for an AccountActionsView: position clicks, choosing an account
 * or a bottom-sheet action, loading the overview and details, and refresh requests.
 */
package app.wealth.details

import app.wealth.history.AccountActionsView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import app.sheet.mapping.BottomSheetItemModel

abstract class AccountActionsPresenter : Presenter<AccountActionsView>() {

    abstract fun onClick(position: Int)

    abstract fun onAccountSelected(account: Account)

    abstract fun onActionSelected(item: BottomSheetItemModel)

    abstract fun loadAccountOverview()

    abstract fun loadAccountDetails()

    abstract fun onRefreshRequested()

}
