/*
 * Abstract presenter contract for an AssetDetailsView: selection by id and position, refresh and
 * click by position.
 */
package app.wealth.details

import au.com.valrevan.mvp.Presenter
import app.wealth.history.AssetDetailsView

abstract class TransferPresenter : Presenter<AssetDetailsView>() {

    abstract fun onItemSelected(id: Long, position: Int)

    abstract fun onRefresh()

    abstract fun onClick(position: Int)
}
