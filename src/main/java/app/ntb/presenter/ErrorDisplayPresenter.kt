/*
 * Declares how a presenter for an OptionSelectionView shows an error state given as an Int and
 * retries after it.
 */
package app.ntb.presenter

import au.com.valrevan.mvp.Presenter
import app.tax.OptionSelectionView

abstract class ErrorDisplayPresenter : Presenter<OptionSelectionView>() {
    abstract fun showErrorState(errorState: Int)
    abstract fun onRetryError()
}
