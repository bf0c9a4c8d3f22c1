/*
 * Builds the Bundle of string extras that BasePaymentNavigator reads back. The public extension
 * checks the template's id and payment type, then the private helper writes four keys. These are
 * the template id, the calling activity's simple name, the navigator's simple name and the payment
 * type.
 */
package payment.navigation

import android.app.Activity
import android.os.Bundle
import com.valrevan.service.api.payment.model.PaymentTemplateDto

private fun <T : Activity, U : BasePaymentNavigator>
    createPaymentBundle(templateId: String, activityClass: Class<T>,
                 navigatorClass: Class<U>,
                 paymentType: String?): Bundle {
    // Together with the null check in buildNavigationBundle, this means a written bundle always
    // holds a non-empty template id.
    require(templateId.isNotEmpty())  { "Payment template id can not be empty" }
    val bundle = Bundle()
    bundle.putString("payment_template_id", templateId)
    bundle.putString("previous_class_name", activityClass.simpleName)
    bundle.putString("payment_navigator", navigatorClass.simpleName)
    // putString with null still creates the key; from buildNavigationBundle the type is always
    // non-null.
    bundle.putString("payment_type", paymentType)
    return bundle
}

fun BasePaymentNavigator.buildNavigationBundle(paymentTemplateDto: PaymentTemplateDto,
                  activity: Activity): Bundle {
    val paymentId = requireNotNull(paymentTemplateDto.id){"Payment template id can not be null"}

    val type  = requireNotNull(paymentTemplateDto.paymentType) { "Payment can not be null" }
    // javaClass is the receiver's runtime class, so a PaymentActivityNavigator writes
    // "PaymentActivityNavigator", which navigatorFromBundle matches.
    return createPaymentBundle(paymentId,activity.javaClass, javaClass, type)
}
