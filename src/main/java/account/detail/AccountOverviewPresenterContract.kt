package account.detail

import android.view.View
import app.ui.screens.AccountDetailsView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.accounts.model.Account
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData

/**
 * What the account info screen asks of its presenter: list taps by position, the nickname, disclosure
 * and overlimit controls, and the answers of the dialogs and screens it opens.
 */
abstract class AccountOverviewPresenterContract : Presenter<AccountDetailsView>() {

    abstract fun onRefresh()
    abstract fun onItemClicked(position: Int)
    abstract fun onItemViewClicked(position: Int, view: View)
    abstract fun onStickyHeaderClicked()
    abstract fun onActionClicked()
    abstract fun onLinkClicked()
    abstract fun onMoreInfoClicked()
    abstract fun onToggleChanged(enabled: Boolean)
    abstract fun onCreditLimitInviteToggleChanged(enabled: Boolean)
    abstract fun onConfirmClicked()
    abstract fun onCancelClicked()
    abstract fun onAccountUpdated(account: Account)
    abstract fun onCdrDisclosureUpdated(disclosureData: AccountCdrDisclosureData)
}
