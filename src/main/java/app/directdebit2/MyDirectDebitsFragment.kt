/*
 * Shows the car loan repayment for one account and offers a button to set up or update its direct
 * debit. In onCreate it injects analytics, then takes the DirectDebitPresenter scoped to the host
 * CarLoanDirectDebitActivity and copies its repaymentAndAccount. onViewCreated reads that copy to
 * fill the tile, show a due-today reminder and label the button. A button tap turns the same copy
 * into a request and confirmation model, calls the shared presenter, and asks the host activity to
 * show DebitingFromSelectionFragment. repaymentAndAccount must be set in onCreate before
 * onViewCreated or the tap handler read it.
 */
package app.directdebit2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.accounts.confirm.ConfirmUiModel
import app.di3.DaggerAppComponent
import app.directdebit.presenter.DirectDebitPresenter
import app.util.FormatUtils
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import app.databinding.MyDirectDebitsBinding
import au.com.valrevan.repository.accounts.model.transformToRequest
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.show
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MyDirectDebitsFragment : Fragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {
        fun newInstance(): MyDirectDebitsFragment {
            return MyDirectDebitsFragment()
        }
    }

    /**
     * Assigned in onCreateView. It is read in onViewCreated and again in buildRequest, so both
     * depend on the view existing.
     */
    private var binding: MyDirectDebitsBinding by viewBindingLifeCycleAwareProperty()

    private lateinit var viewModel: DirectDebitPresenter

    lateinit var repaymentAndAccount: RepaymentAndAccount

    private fun initInjection() {
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(requireActivity()))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection()
        // Scoping to the host activity lets this fragment and the host share one presenter
        // instance. The hard cast throws if the host is not a CarLoanDirectDebitActivity.
        viewModel = ViewModelProvider(activity as CarLoanDirectDebitActivity).get(
            DirectDebitPresenter::class.java,
        )
        // The field is copied only when the presenter already holds a value.
        viewModel.repaymentAndAccount?.run {
            repaymentAndAccount = this
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = MyDirectDebitsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            topBar.titleText = getString(R.string.my_direct_debit_title)
            topBar.backButton.setOnClickListener { onBackButtonClicked(it) }

            // Day difference between the repayment due date and today.
            val days = FormatUtils.dateDifferenceFromToday(
                repaymentAndAccount.repayment.repaymentDueDate, TimeUnit.DAYS,
            )

            // A result of 0 shows the reminder, for example a due date of today. Any other value
            // leaves the layout as inflated.
            if (days == 0) {
                repaymentReminderLayout.show()
                repaymentReminderLayout.isVisible = true
            }

            repaymentTile.requestFocus()
            repaymentTile.setupCarLoanRepaymentTile(repaymentAndAccount)
            analytics.trackEvent(AnalyticsEvent("ddcl_my_direct_debits_screen_view"))
            // directDebitDetails is a nullable list. Null or empty gives the "setup" label, and
            // one or more entries give "update". Both labels use the same click handler.
            with(repaymentAndAccount.repayment.directDebitDetails) {
                val noDirectDebitSetup = isNullOrEmpty()
                setupDirectDebitButton.text = if (noDirectDebitSetup) {
                    getString(R.string.setup_direct_debit)
                } else {
                    getString(R.string.update_direct_debit)
                }

                setupDirectDebitButton.setOnClickListener { onSetupButtonClicked(it) }
            }
        }
    }

    /**
     * Logs the tap, then hands back navigation to the activity.
     */
    private fun onBackButtonClicked(view: View) {
        analytics.trackEvent(AnalyticsEvent("ddcl_tap_back_button"))
        requireActivity().onBackPressed()
    }

    /**
     * The request is built before buildDirectDebitDto runs on the shared presenter. After that,
     * the next fragment receives the request and the confirmation.
     */
    private fun onSetupButtonClicked(view: View) {
        val (request, confirmation) = buildRequest(repaymentAndAccount)

        viewModel.buildDirectDebitDto()
        (activity as? CarLoanDirectDebitActivity)?.showFragment(
            DebitingFromSelectionFragment.newInstance(request, confirmation),
        )
    }

    /**
     * Only the first direct debit detail is used. A null or empty list gives a null inner request.
     * A null coreVersionTrackingId falls back to "". The confirmation takes its text from the
     * repayment tile, so the tile must already be set up in onViewCreated.
     */
    private fun buildRequest(account: RepaymentAndAccount): Pair<DirectDebitRequestDto, ConfirmUiModel> {
        val toAccount = account.repaymentToAccount
        val request = account.repayment.directDebitDetails?.firstOrNull()
        val directDebitDetailRequest = request?.transformToRequest()
        val directDebitRequest = DirectDebitRequestDto(
            request = directDebitDetailRequest,
            coreVersionTrackingId = toAccount.coreVersionTrackingId ?: "",
        )
        val confirmation = viewModel.buildDirectDebitConfirmation(
            toAccount,
            binding.repaymentTile.whenDescriptionText,
            binding.repaymentTile.amountDescriptionText,
        )
        return Pair(directDebitRequest, confirmation)
    }
}
