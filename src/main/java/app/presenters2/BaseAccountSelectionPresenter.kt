/*
 * Abstract ItemListView presenter adding a position-based account selection hook.
 */
package app.presenters2

import app.targets.view.ItemListView
import au.com.valrevan.mvp.Presenter

abstract class BaseAccountSelectionPresenter : Presenter<ItemListView>() {

    abstract fun selectAccount(position: Int)
}
