package app.offers.flow

import app.offers.JointHolderView
import au.com.valrevan.mvp.Presenter

/**
 * Joint holder selection contract; the picked holder's mac may be null.
 */
abstract class TfnEntryPresenter : Presenter<JointHolderView>() {
    abstract fun enterTfnNumber(tfnNumber: String?)
    abstract fun confirm()
    abstract fun cancel()
    abstract fun onBackPressed()
}
