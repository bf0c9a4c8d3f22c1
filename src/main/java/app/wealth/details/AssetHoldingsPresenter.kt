/*
 * Abstract presenter contract for an AccountDetailsView: selection by position, refresh and click
 * by position.
 */
package app.wealth.details

import au.com.valrevan.mvp.Presenter
import app.wealth.history.AccountDetailsView

abstract class AssetHoldingsPresenter : Presenter<AccountDetailsView>() {

    abstract fun onItemSelected(position: Int)

    abstract fun onRefresh()

    abstract fun onClick(position: Int)
}
