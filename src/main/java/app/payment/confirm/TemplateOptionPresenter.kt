/*
 * Declares the context, resume, pause and rank hooks that every presenter of a PaymentReceiptView
 * must implement.
 */
package app.payment.confirm

import android.content.Context
import au.com.valrevan.mvp.Presenter
import accountselector.PaymentReceiptView

abstract class TemplateOptionPresenter : Presenter<PaymentReceiptView>() {

    abstract fun bindContext(context: Context)

    abstract fun resumed()

    abstract fun paused()

    abstract fun setRank(message: String?)

    abstract fun resetRank()

}
