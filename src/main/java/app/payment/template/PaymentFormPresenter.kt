/*
 * Declares the callbacks a presenter bound to a PaymentMfaView must implement. They cover form
 * loading, submission, template saving, attachment handling, account and item changes, error retry
 * and navigation. The class holds no state and no default behaviour, so each concrete form
 * presenter supplies all of it.
 */
package app.payment.template

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.view.View
import app.payment.PaymentMfaView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.payment.model.PaymentRequest
import com.valrevan.service.api.payment.model.PaymentTemplateDto

abstract class PaymentFormPresenter : Presenter<PaymentMfaView>() {

    abstract fun onPaymentScreenLoaded()

    abstract fun onPaymentSubmit()

    abstract fun onSaveTemplate()

    abstract fun onCancel()

    abstract fun onMainButtonClick()

    abstract fun onShowDisclaimers()

    abstract fun onOpenFilePicker(context: Context)

    abstract fun onAttachmentRemoved(index: Int)

    abstract fun onAccountChanged()

    abstract fun onAccountIndexChanged(index: Int)

    /**
     * The only callback that returns a value; its Boolean result is defined by implementations.
     */
    abstract fun onToggleItem(checked: Boolean, index: Int): Boolean

    abstract fun onTemplateLoaded(template: PaymentTemplateDto)

    abstract fun onItemClicked(index: Int)

    abstract fun onRetry()

    abstract fun onPaymentError(throwable: Throwable)

    abstract fun onActivityResult(resolver: ContentResolver, intent: Intent)

    abstract fun onPaymentRequest(request: PaymentRequest)

    abstract fun onBackPressed()

    abstract fun onClickOpenAttachment(index: Int, view: View)
}
