/*
 * Declares the submit and cancel actions for the second-applicant type screen, plus the
 * customer-type values it chooses between.
 */
package app.ntb.presenter

import au.com.valrevan.mvp.Presenter
import app.bindings.SecondApplicantTypeView

abstract class CustomerTypePresenter : Presenter<SecondApplicantTypeView>() {

    abstract fun onSubmit()

    abstract fun onCancelSelection()

    enum class CustomerType {
        NONE,
        MAC_CUSTOMER,
        NOT_MAC_CUSTOMER
    }

}
