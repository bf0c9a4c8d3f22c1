/*
 * Lets the user pick a credit card repayment amount by turning the dial or by typing, and keeps
 * the two in step. The chosen amount goes to the injected AmountEntryPresenter on a next, alert or
 * schedule tap. The presenter sets the dial's limits and starting amount through showAmountLimits,
 * and it shows the subtitle, alerts, schedule and errors through the other view methods. Typing
 * moves the dial through amountWatcher, and dial movement rewrites the text through showAmount.
 * showAmount unhooks the watcher while it writes, so the two do not feed each other. The presenter
 * holds the view only between onResume and onPause.
 */
package accountselector

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import app.injection.binding.CreditCardTooltipModel
import app.payment.confirm.AmountEntryPresenter
import app.payments.binding.CreditCardRepaymentDialBinding
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.banking.payments.view.activity.PaymentV2Activity
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.widget.NoOpTextWatcher
import biometric.PlainStylableString
import com.valrevan.service.api.payment.model.PaymentScheduleDto
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Credit card repayment step of the payment flow: the dial and the amount field pick the amount to
 * repay, between the limits that the presenter shows.
 */
class CreditCardRepaymentFragment : BasePaymentFragment(), CreditCardRepaymentView {

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var toolTipModel: CreditCardTooltipModel

    @Inject
    lateinit var presenter: AmountEntryPresenter

    private lateinit var binding: CreditCardRepaymentDialBinding

    private val amountWatcher = object : NoOpTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, "$1,234.50" filters to 1234.50, while "1.2.3" cannot be parsed and,
            // like an empty field, gives zero.
            val amount = typedAmount()
            // The typed value goes to the dial with amountIsFinal set and no animation, on every
            // keystroke.
            binding.creditCardAmountSlider.setRepaymentAmount(amount, amountIsFinal = true, animate = false)
        }
    }

    /** The presenter shares the payment request stream of the host's payment component. */
    override fun onAttachToContext(context: Context) {
        (context as PaymentV2Activity).component.inject(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreditCardRepaymentDialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backArrow.setOnClickListener { presenter.onBackPressed() }
        // The false flag marks an ordinary tap on next, and the alert below sends true for the
        // same amount.
        binding.creditCardRepaymentDialNextButton.setOnClickListener { presenter.onNextClick(typedAmount(), false) }
        // A duplicate payment alert goes forward when the user taps it.
        binding.repaymentAmountAlert.setOnClickListener { presenter.onNextClick(typedAmount(), true) }
        // The schedule screen gets the amount as typed at the moment of the tap.
        binding.paymentSchedule.setOnClickListener { presenter.onPaymentScheduleClick(typedAmount()) }
        // The dial reports its amount here, and the second value it passes is ignored.
        binding.creditCardAmountSlider.amountChangedListener = { amount, _ ->
            showAmount(amount)
        }
        binding.repaymentAmountEditText.addTextChangedListener(amountWatcher)
        setAccessibilityFocusOnce()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    /** The amount field's digits and point, as an amount; an empty field is zero. */
    private fun typedAmount(): BigDecimal =
        binding.repaymentAmountEditText.text.toString().filter { it.isDigit() || it == '.' }
            .toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun showAmount(amount: BigDecimal) {
        // The watcher is removed while the text is written, so setText does not fire onTextChanged
        // and send the amount back to the dial.
        binding.repaymentAmountEditText.removeTextChangedListener(amountWatcher)
        // The amount is shown with two decimals, rounded half up, so 12.345 shows as 12.35.
        // toPlainString keeps large or small values out of exponent notation.
        binding.repaymentAmountEditText.setText(amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString())
        binding.repaymentAmountEditText.addTextChangedListener(amountWatcher)
    }

    override fun showCaptionDialog(title: String, message: String) {
        showErrorDialog(title, message)
    }

    override fun showError() {
        binding.creditCardRepaymentFullScreenError.visibility = View.VISIBLE
    }

    override fun showSubtitle(subtitle: String) {
        binding.creditCardRepaymentTitle.text = subtitle
    }

    override fun showAlert(type: CreditCardRepaymentView.AlertType, message: String?) {
        // The alert header is the enum constant's own name, not a localised string.
        binding.repaymentAmountAlert.showAlert(header = type.name, content = message)
    }

    override fun requireHostActivity(): Activity = requireActivity()

    override fun showProgressDialog(message: String?, vararg disposable: Disposable) {
        super.showProgressDialog(message, *disposable)
    }

    override fun showPaymentSchedule(scheduledItem: PaymentScheduleDto, amountToSchedule: Long) {
        // The next payment date is shown when there is one, otherwise the requested date, and an
        // empty string when both are null. A null frequency becomes an empty title.
        val date = scheduledItem.nextPaymentDate ?: scheduledItem.requestedDate
        binding.paymentSchedule.setContent(
            KeyValueData(title = scheduledItem.frequency ?: "", value = PlainStylableString(date ?: ""))
        )
    }

    override fun showAmountLimits(amounts: CreditCardRepaymentView.CreditCardRepaymentDialAmounts) {
        with(amounts) {
            // The first argument converts 24 density-independent pixels into screen pixels for
            // this device.
            binding.creditCardAmountSlider.configure(
                resources.displayMetrics.density * 24f,
                minAmount, 0f, maxAmount, 270f,
                alreadyPaid, availableBalance, minimumDue, interestFree, closingBalance, amountToPay
            )
            // The dial is set to the presenter's amount to pay and the field is written to match,
            // so both start on the same value.
            binding.creditCardAmountSlider.setRepaymentAmount(amountToPay, amountIsFinal = true, animate = false)
            showAmount(amountToPay)
            // Both hints show their amounts formatted as currency by FormatUtils.
            binding.repaymentHintLine1.text =
                getString(R.string.cc_repayment_dial_hint_minimum_due, FormatUtils.formatCurrency(minimumDue))
            binding.repaymentHintLine2.text =
                getString(R.string.cc_repayment_dial_hint_closing_balance, FormatUtils.formatCurrency(closingBalance))
        }
    }

    companion object {
        /** Set by the payment flow when it routes a credit card repayment to this step. */
        private var activeRepayment = false

        /**
         * Writes the companion's flag, a single value shared by every instance of this fragment
         * and kept until it is set again.
         */
        fun setActive(active: Boolean) {
            activeRepayment = active
        }
    }
}
