package app.offers.flow

import app.offers.TfnEntryView
import au.com.valrevan.mvp.Presenter

/**
 * TFN entry screen contract; the entered number may be null.
 */
abstract class TfnEntryPresenter : Presenter<TfnEntryView>() {
    abstract fun enterTfnNumber(tfnNumber: String?)
    abstract fun confirm()
    abstract fun cancel()
    abstract fun onBackPressed()
}
