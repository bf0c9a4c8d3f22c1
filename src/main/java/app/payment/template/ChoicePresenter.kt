package app.payment.template

import app.payment.AccountSelectionView

import au.com.valrevan.mvp.Presenter

/**
 * Subclasses react when the user picks an index in the account selection view.
 */
abstract class ChoicePresenter : Presenter<AccountSelectionView>() {

    /**
     * Called when the selected index is changed
     */
    abstract fun onSelect(index: Int)
}
