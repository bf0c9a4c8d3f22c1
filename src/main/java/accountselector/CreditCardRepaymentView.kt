/*
 * Declares what a credit-card repayment screen must offer its presenter: caption, error, subtitle
 * and alert messages, a progress dialog, a payment schedule and the dial's amount limits. It also
 * gives access to the host Activity and Resources.
 */
package accountselector

import android.app.Activity
import android.content.res.Resources
import app.payment.flow.HasActivityLauncher
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import java.math.BigDecimal
import io.reactivex.disposables.Disposable

interface CreditCardRepaymentView : MvpView, HasActivityLauncher {

    data class CreditCardRepaymentDialAmounts(
        val minAmount: BigDecimal,
        val maxAmount: BigDecimal,
        val alreadyPaid: BigDecimal,
        val availableBalance: BigDecimal,
        val minimumDue: BigDecimal,
        val interestFree: BigDecimal?,
        val closingBalance: BigDecimal,
        val amountToPay: BigDecimal
    )

    enum class AlertType {
        ADDITIONAL_AMOUNT, DUPLICATED_PAYMENT
    }

    fun showCaptionDialog(title: String, message: String)

    fun showError()

    fun showSubtitle(subtitle: String)

    fun showAlert(type: AlertType, message: String? = null)

    fun requireHostActivity(): Activity

    fun hideProgressDialog()

    /**
     * Takes zero or more disposables, and the message may be null.
     */
    fun showProgressDialog(message: String?, vararg cancellationHandler: Disposable)

    fun showPaymentSchedule(scheduledItem: PaymentScheduleDto, amountToSchedule: Long)

    fun getResources(): Resources

    fun showAmountLimits(amounts: CreditCardRepaymentDialAmounts)
}
