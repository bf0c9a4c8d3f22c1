/*
 * Concrete navigator that opens PaymentActivity and carries the navigation bundle as its extras.
 * It reports itself as disabled and never builds a result intent. When the calling activity is
 * EnterAmountDescriptionActivity, it returns null instead of an intent.
 */
package payment.navigation

import android.app.Activity
import android.content.Intent
import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity
import au.com.valrevan.payment.view.activity.PaymentActivity
import com.valrevan.service.api.payment.model.PaymentTemplateDto

class PaymentActivityNavigator(templateId: String? = null) : BasePaymentNavigator(templateId) {

    override fun isEnabled(): Boolean = false

    override fun createResultIntent(activity: Activity, paymentTemplateDto: PaymentTemplateDto): Intent? {
        return null
    }

    override fun createPaymentIntent(activity: Activity, paymentTemplateDto: PaymentTemplateDto): Intent? {
        // Compares simple names only, so an activity with the same simple name in another package
        // also gets null.
        return if (activity.javaClass.simpleName == EnterAmountDescriptionActivity::class.java.simpleName) {
            null
        } else {
            Intent(activity, PaymentActivity::class.java).apply {
                // The qualified this is needed because inside apply, this is the Intent. The
                // bundle records the calling activity's simple name under "previous_class_name".
                putExtras(this@PaymentActivityNavigator.buildNavigationBundle(paymentTemplateDto, activity))
            }

        }
    }
}
