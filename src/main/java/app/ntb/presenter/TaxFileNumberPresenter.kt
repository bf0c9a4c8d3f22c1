/*
 * Contract for a presenter on a LogoutErrorView: continue, go back, record terms acceptance and
 * set the application id.
 */
package app.ntb.presenter

import app.injector.LogoutErrorView
import au.com.valrevan.mvp.Presenter

abstract class TaxFileNumberPresenter : Presenter<LogoutErrorView>() {

    abstract fun onContinue();

    abstract fun setTermsAccepted(i: Boolean?)

    abstract fun setApplicationId(application_id: String)

    abstract fun onBack()

}
