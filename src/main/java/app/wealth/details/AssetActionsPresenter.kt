/*
 * Declares the presenter contract for an ExtendedListView: position clicks, asset selection and
 * asset loading.
 */
package app.wealth.details

import app.wealth.history.ExtendedListView
import au.com.valrevan.mvp.Presenter

abstract class AssetActionsPresenter: Presenter<ExtendedListView>() {

    abstract fun onClick(position: Int)
    abstract fun onAssetSelected(assetId: String)
    abstract fun loadAssets()

}
