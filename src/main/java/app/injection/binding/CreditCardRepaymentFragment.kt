/*
 * Renders one credit card repayment tile from a RepaymentAndAccount and an optional
 * RepaymentConfig passed through the newInstance arguments. onViewCreated derives the amounts,
 * picks a minimum-due or remaining-balance view, builds a partly bold title through
 * getRepaymentTitle and shows one of two payment buttons. Both buttons hand off to the
 * DashboardFragment found by the tag "DashBoardFragment": payment options opens its account menu,
 * and make payment passes a prepared payment through its handleActivityResult.
 */
package app.injection.binding

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import au.com.afg.R
import app.dashboard.DashboardFragment
import app.databinding.FragmentCreditCardRepaymentTileBinding
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.Repayment
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import analytics.AnalyticsTracker
import app.accounts.AccountFormatter
import app.di3.DaggerAppComponent
import app.util.FormatUtils
import app.util.getAppComponent
import creditcard.CreditCardEvent
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class CreditCardRepaymentFragment : Fragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var binding: FragmentCreditCardRepaymentTileBinding by viewBindingLifeCycleAwareProperty()

    private fun injectDependencies() {
        DaggerAppComponent.builder()
                .appDependencies(requireActivity().getAppComponent())
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so analytics is set before the click handlers
        // created in onViewCreated can use it.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreditCardRepaymentTileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A hard cast, so a missing repayment argument throws here, while the config uses as? and
        // may be null.
        val repaymentAndAccount = arguments?.getSerializable(KEY_REPAYMENT_AND_ACCOUNT) as RepaymentAndAccount
        val config = arguments?.getSerializable(KEY_CREDIT_CARD_REPAYMENT_CONFIG) as? RepaymentConfig
        // Comparing with true turns a null config into false, so both flags are false and are
        // passed as false to every Repayment amount method below.
        val minDueIncludeOverDueAndOverLimit = config?.minDueIncludeOverDueAndOverLimit == true
        val closingBalanceIncludeOverDueAndOverLimit = config?.closingBalanceIncludeOverDueAndOverLimit == true

        val repayment = repaymentAndAccount.repayment
        val account = repaymentAndAccount.repaymentToAccount
        val accountName = AccountFormatter.formatAccountLabel(account.nickname, account.product.productName)
        val repaymentDueDate = repayment.repaymentDueDate
        val formattedDueDate = FormatUtils.convertDateFormat(repaymentDueDate, "yyyy-MM-dd", "dd MMM yyyy")
        // Whole days from today to the due date, negative once it has passed, which
        // getRepaymentTitle uses to choose its wording.
        val daysUntilDue = FormatUtils.dateDifferenceFromToday(repaymentDueDate, TimeUnit.DAYS)

        // Once the minimum due is met, the tile shows repayments made and titles the remaining
        // balance; otherwise it shows and titles the remaining minimum due.
        val title = if (repayment.isTotalMinimumDueAlreadyPaid(minDueIncludeOverDueAndOverLimit)) {
            val remainingBalance = FormatUtils.formatCurrency(
                    repayment.getTotalRemainingBalance(closingBalanceIncludeOverDueAndOverLimit))
            binding.minimumRepaymentText.text = getString(R.string.cc_repayments_made)
            binding.minimumRepaymentAmountText.text = FormatUtils.formatCurrency(repayment.getTotalRepaymentsMade())
            getRepaymentTitle(accountName, getString(R.string.cc_repayment_title_remaining_balance),
                    remainingBalance, daysUntilDue, formattedDueDate)
        } else {
            val minimumDue = FormatUtils.formatCurrency(
                    repayment.getTotalRemainingMinimumDue(minDueIncludeOverDueAndOverLimit))
            binding.minimumRepaymentText.text = getString(R.string.cc_minimum_due)
            binding.minimumRepaymentAmountText.text = minimumDue
            getRepaymentTitle(accountName, getString(R.string.cc_repayment_title_minimum_repayment),
                    minimumDue, daysUntilDue, formattedDueDate)
        }
        binding.repaymentAmountText.text = title
        // The closing balance row is set the same way in both cases, using only the
        // closing-balance flag.
        binding.closingBalanceText.text = getString(R.string.cc_closing_balance)
        binding.closingBalanceAmountText.text = FormatUtils.formatCurrency(
                repayment.getClosingBalance(closingBalanceIncludeOverDueAndOverLimit))

        // Exactly one of the two buttons is visible: make payment when there is an account to
        // repay from, payment options otherwise.
        if (repaymentAndAccount.hasAccountToRepayFrom) {
            binding.paymentOptionsButton.visibility = View.GONE
            binding.makePaymentButton.visibility = View.VISIBLE
        } else {
            binding.paymentOptionsButton.visibility = View.VISIBLE
            binding.makePaymentButton.visibility = View.GONE
        }

        // Both listeners capture repayment and account from this call, so each tile acts on the
        // data it was created with.
        binding.makePaymentButton.setOnClickListener {
            analytics.trackEvent(CreditCardEvent.MakePaymentTapped())
            makePayment(repayment, account)
        }
        binding.paymentOptionsButton.setOnClickListener {
            analytics.trackEvent(CreditCardEvent.PaymentOptionsTapped())
            // Requires a DashboardFragment tagged "DashBoardFragment" in the activity's fragment
            // manager; the cast throws otherwise.
            val dashboardFragment = requireActivity().supportFragmentManager
                    .findFragmentByTag("DashBoardFragment") as DashboardFragment
            dashboardFragment.showAccountMenu(account, binding.rootLayout)
        }
    }

    /**
     * Builds a payment for the card's account and passes it to the dashboard as if an activity had
     * returned it.
     */
    private fun makePayment(repayment: Repayment, account: Account) {
        val bundle = Bundle()
        // Closing balance less repayments made and pending payments
        val paymentAmount = repayment.closingBalanceAmount?.amount
                ?.subtract(repayment.repaymentsMadeAmount?.amount ?: BigDecimal.ZERO)
                ?.subtract(repayment.pendingAmount?.amount ?: BigDecimal.ZERO)
        // A null closing balance gives a null amount, while missing repayments made or pending
        // amounts count as zero; for example a closing balance of 500 with 120 made and 30 pending
        // gives 350.
        bundle.putSerializable("extra_payment_details",
                StatementPaymentDetails(account.id, amount = paymentAmount, isCreditCardRepayment = true))
        bundle.putInt("quick_action", 1)
        val intent = Intent()
        intent.putExtras(bundle)
        // Same tag lookup and hard cast as the payment options button; it throws when no
        // DashboardFragment has that tag.
        val dashboardFragment = requireActivity().supportFragmentManager
                .findFragmentByTag("DashBoardFragment") as DashboardFragment
        // Hands the extras straight to the dashboard's handleActivityResult with resultCode -1
        // (RESULT_OK). The request code and the extra keys must match what the dashboard reads.
        dashboardFragment.handleActivityResult(1035, -1, intent)
    }

    /**
     * Formats one of five title strings chosen by daysUntilDue and adds two bold spans: a trailing
     * span set per branch, then the amount span applied in every branch.
     */
    private fun getRepaymentTitle(accountName: String, amountTitle: String, amount: String,
                                  daysUntilDue: Int, dueDate: String): SpannableString {
        // Bold range of the amount's length, starting at a fixed offset past the account name
        val boldStart = accountName.length + 22
        // Example: an 8-character account name and the 9-character amount "$1,234.56" give bold
        // indexes 30 to 39; setSpan throws if boldEnd passes the title's length.
        val boldEnd = amount.length + boldStart
        val title: SpannableString
        // Below -1 the past format receives the positive day count, so -4 is shown as 4, and the
        // due date at the end of the string is bolded.
        if (daysUntilDue < -1) {
            title = SpannableString(resources.getString(R.string.cc_repayment_title_due_date_in_past,
                    accountName, amountTitle, amount, abs(daysUntilDue), dueDate))
            title.setSpan(StyleSpan(Typeface.BOLD), title.length - dueDate.length, title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (daysUntilDue == -1) {
            title = SpannableString(resources.getString(R.string.cc_repayment_title_due_yesterday,
                    accountName, amountTitle, amount))
            // The yesterday, today and tomorrow branches bold a fixed count of trailing
            // characters, 9, 5 and 8, so these counts are tied to how the resource strings end.
            title.setSpan(StyleSpan(Typeface.BOLD), title.length - 9, title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (daysUntilDue == 0) {
            title = SpannableString(resources.getString(R.string.cc_repayment_title_due_today,
                    accountName, amountTitle, amount))
            title.setSpan(StyleSpan(Typeface.BOLD), title.length - 5, title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (daysUntilDue == 1) {
            title = SpannableString(resources.getString(R.string.cc_repayment_title_due_tomorrow,
                    accountName, amountTitle, amount))
            title.setSpan(StyleSpan(Typeface.BOLD), title.length - 8, title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Two or more days ahead, the future format gets the day count and the due date, and
            // the date at the end is bolded.
            title = SpannableString(resources.getString(R.string.cc_repayment_title_due_date_in_future,
                    accountName, amountTitle, amount, daysUntilDue, dueDate))
            title.setSpan(StyleSpan(Typeface.BOLD), title.length - dueDate.length, title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Applied after the branch span, so both bold spans remain on the returned string.
        title.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return title
    }

    companion object {
        private const val KEY_REPAYMENT_AND_ACCOUNT = "KEY_REPAYMENT_AND_ACCOUNT"
        private const val KEY_CREDIT_CARD_REPAYMENT_CONFIG = "KEY_CREDIT_CARD_REPAYMENT_CONFIG"

        /**
         * The config is stored as given, including null; RepaymentPagerAdapter passes the same
         * config to every tile.
         */
        fun newInstance(repaymentAndAccount: RepaymentAndAccount, config: RepaymentConfig?) = CreditCardRepaymentFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_REPAYMENT_AND_ACCOUNT, repaymentAndAccount)
                putSerializable(KEY_CREDIT_CARD_REPAYMENT_CONFIG, config)
            }
        }
    }

}
