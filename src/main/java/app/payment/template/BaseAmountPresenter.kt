/*
 * Base presenter for a PayeeTemplateView; subclasses supply confirm and refresh handling.
 */
package app.payment.template

import app.payment.PayeeTemplateView

import au.com.valrevan.mvp.Presenter

abstract class BaseAmountPresenter : Presenter<PayeeTemplateView>() {

    abstract fun onConfirm()

    abstract fun onRefresh()
}
