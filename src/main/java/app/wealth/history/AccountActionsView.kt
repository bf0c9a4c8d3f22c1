/*
 * Builds on ListScreenView's list, progress and snack bar calls. It adds the error and empty
 * states, an Int-keyed category sheet, account options, labels, a status icon and an address that
 * a presenter pushes to the screen.
 */
package app.wealth.history

import app.sheet.mapping.BottomSheetItemModel
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.user.model.Address
import java.util.ArrayList

interface AccountActionsView : ListScreenView {
    fun showErrorCode(code: Int)
    fun showEmptyState()
    fun showCategoryItems(categoryID: Int, items: ArrayList<BottomSheetItemModel>)
    fun showCategoryError(error: String)
    fun showAccountOptions(account: Account)
    fun showNameLabel(name: String)
    fun showInfoMessage(s: String)
    fun showStatusIcon(statusIcon: Int)
    fun showAddressDetails(accountName: String, accountAddress: Address)
}
