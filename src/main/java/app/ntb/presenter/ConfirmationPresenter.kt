/*
 * Abstract AccountSelectionView presenter with start, code entry and an explicit dispose, all left
 * to subclasses.
 */
package app.ntb.presenter

import app.bindings.AccountSelectionView
import au.com.valrevan.mvp.Presenter

abstract class ConfirmationPresenter : Presenter<AccountSelectionView>() {

    abstract fun onStart()
    abstract fun onCodeEntered(code: String)
    abstract fun dispose()
}
