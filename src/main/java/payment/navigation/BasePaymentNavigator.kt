/*
 * Rebuilds a payment navigator from Intent extras that were written by buildNavigationBundle.
 * fromIntent takes the extras, and navigatorFromBundle reads the stored navigator class name,
 * template id and payment type, then creates the matching subclass. Only
 * PaymentActivityNavigator's simple name is recognised; any other name throws AppException.
 * createBundle does no work of its own and hands off to the given navigator's
 * buildNavigationBundle, so writing and reading the bundle use the same keys.
 */
package payment.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.AppException
import com.valrevan.service.api.payment.model.PaymentTemplateDto

abstract class BasePaymentNavigator protected constructor(val templateId: String? = null)
    : PaymentNavigator<PaymentTemplateDto> {

    /**
     * Set after construction, from the bundle's "payment_type" entry in navigatorFromBundle; it
     * stays null if nothing assigns it.
     */
    var paymentType : String? = null

    companion object {
        fun fromIntent(intent: Intent): BasePaymentNavigator {
            // checkNotNull throws IllegalStateException when the intent carries no extras at all.
            val extras = checkNotNull(intent.extras) { "intent and its extras can not be null" }
            return navigatorFromBundle(extras)
        }

        // Recreates the navigator whose class name was stored in the bundle
        private fun navigatorFromBundle(bundle: Bundle): BasePaymentNavigator {
            // Throws IllegalArgumentException when "payment_navigator" is absent or stored as
            // null, before any other key is read.
            requireNotNull(bundle.getString("payment_navigator"))
            {"bundle extras does not contain the information to create a payment navigator"}
            val templateId = templateIdFromBundle(bundle)
            // The match is on the class's simple name, which must equal the string
            // createPaymentBundle writes from navigatorClass.simpleName.
            return when (bundle.getString("payment_navigator")) {
                PaymentActivityNavigator::class.java.simpleName -> {
                    val navigator = PaymentActivityNavigator(templateId)
                    navigator.paymentType = bundle.getString("payment_type")
                    return navigator
                }

                else ->
                    throw AppException("Cannot find navigator for:" + bundle.getString("payment_navigator"))
            }
        }

        private fun templateIdFromBundle(bundle: Bundle): String? {
            // Checks that the key exists rather than that the value is non-null, so a key stored
            // with a null value passes and yields a null id.
            require(bundle.containsKey("payment_template_id")) {"bundle extras does not have payment template id"}
            return bundle.getString("payment_template_id")
        }

        fun createBundle(paymentTemplateDto: PaymentTemplateDto,
                         activity: Activity,
                         paymentNavigator: BasePaymentNavigator) = paymentNavigator.buildNavigationBundle(paymentTemplateDto, activity)
    }
}
