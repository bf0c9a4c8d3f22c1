/*
 * Declares the abstract callbacks for a flow presenter bound to a TfnView: start, product and type
 * choice, step changes, next and finish.
 */
package app.ntb.presenter

import app.tax.TfnView
import au.com.valrevan.mvp.Presenter

abstract class ApplicationFlowPresenter : Presenter<TfnView>() {
    abstract fun onStart()
    abstract fun onProductSelected(productId: String)

    abstract fun onStepChanged(newActiveStep: Int)

    abstract fun onNextClick()
    abstract fun onApplicationFinished()
    abstract fun onApplicationTypeChanged(applicationTypeId: String)

    companion object
}
