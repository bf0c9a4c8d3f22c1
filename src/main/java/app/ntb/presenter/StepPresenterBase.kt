/*
 * Contract for a step presenter on a ProductDetailsView: show a given step, load the next one,
 * retry, and finish, with LoadPageErrorState marking a failed page load.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import app.bindings.ProductDetailsView
import au.com.valrevan.mvp.Presenter

abstract class StepPresenterBase : Presenter<ProductDetailsView>() {

    enum class LoadPageErrorState {
        ERROR_STATE_NONE,
        ERROR_LOAD_PAGE_FAILED
    }

    abstract fun showStep(s: ApplicationStep)

    abstract fun onLoadNext()

    abstract fun onRetry()

    abstract fun onFinish()
}
