/*
 * Shared base for the payment-template edit dialogs. It writes and reads the template id in the
 * fragment arguments and holds the host's PaymentTemplateListener from attach to detach, and
 * subclasses report a saved template through that listener.
 */
package au.com.valrevan.payment.view.fragment

import android.content.Context
import android.os.Bundle
import app.resources.BaseFragment
import com.valrevan.service.api.payment.model.PaymentTemplateDto

open class BasePaymentDialogFragment :BaseFragment(){

    companion object {

        /**
         * Uses the same key that getPaymentTemplateId reads, so the two must change together.
         */
        fun putPaymentTemplateId(paymentTemplateId: String, args: Bundle ) {
            args.putString("payment_template_id", paymentTemplateId)
        }
    }

    protected var listener: PaymentTemplateListener? = null

    interface PaymentTemplateListener{
        fun onTemplateSaved(paymentTemplateDto: PaymentTemplateDto)
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        try {
            listener = context as PaymentTemplateListener
        } catch (e: ClassCastException) {
            val listenerName = PaymentTemplateListener::class.java.simpleName
            throw ClassCastException("$context must implement $listenerName")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the host after it is detached.
        listener = null
    }

    protected fun getPaymentTemplateId(arguments: Bundle): String? {
        return arguments.getString("payment_template_id")
    }
}
