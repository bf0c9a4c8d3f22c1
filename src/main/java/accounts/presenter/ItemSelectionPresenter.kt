/*
 * Presenter for a ListProgressView whose subclasses react to a selected list position.
 */
package accounts.presenter

import au.com.valrevan.mvp.Presenter
import app.accounts.view.ListProgressView

abstract class ItemSelectionPresenter : Presenter<ListProgressView>() {

    /**
     * Acts on item clicked.
     */
    abstract fun onItemSelected(position: Int)
}
