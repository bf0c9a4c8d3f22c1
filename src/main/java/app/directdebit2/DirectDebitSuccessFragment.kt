/*
 * Shows the confirmation screen after a direct debit or repayment change, reading a ConfirmUiModel
 * from the fragment arguments and repayment data from the activity-scoped DirectDebitPresenter.
 * onCreate injects the analytics tracker and copies the presenter's repaymentAndAccount into this
 * fragment. onViewCreated then logs a screen view, picks the heading from the model's tile action
 * type and sets up the bottom button by the presenter's entry point. The button either finishes
 * the host activity or asks it to open the dashboard.
 */
package app.directdebit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import au.com.afg.R
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import app.databinding.DirectDebitSuccessBinding
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.accounts.confirm.ClosureType
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.directdebit.presenter.DirectDebitPresenter
import app.di3.DaggerAppComponent
import app.util.FormatUtils
import app.util.getAppComponent
import app.util.setNonEmptyText
import javax.inject.Inject

class DirectDebitSuccessFragment : Fragment() {

    /**
     * Set in onCreate only when the presenter holds a value, but onViewCreated reads it whenever a
     * ConfirmUiModel is present, so both must be available together or the read throws.
     */
    lateinit var repaymentAndAccount: RepaymentAndAccount

    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {
        private const val CONFIRM_UI_MODEL = "confirm_ui_model"

        /**
         * The model may be null; the fragment then skips the tile and heading and only sets up the
         * button.
         */
        fun newInstance(confirmUiModel: ConfirmUiModel?): DirectDebitSuccessFragment =
                DirectDebitSuccessFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(CONFIRM_UI_MODEL, confirmUiModel)
                    }
                }
    }

    private var binding: DirectDebitSuccessBinding by viewBindingLifeCycleAwareProperty()
    /**
     * Read from the arguments on each access; a missing value or one of another type yields null.
     */
    private val confirmUiModel: ConfirmUiModel? get() = arguments?.getSerializable(CONFIRM_UI_MODEL) as? ConfirmUiModel

    // Taken from the parent CarLoanDirectDebitActivity
    private lateinit var viewModel: DirectDebitPresenter


    private fun injectDependencies() {
        DaggerAppComponent.builder()
                .appDependencies(requireActivity().getAppComponent())
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DirectDebitSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything else so analytics is set before onViewCreated tracks the screen
        // view.
        injectDependencies()

        // The cast throws if the host is another activity; asking the provider with the activity
        // returns the instance that the activity and its other fragments share.
        viewModel = ViewModelProvider(activity as CarLoanDirectDebitActivity)
                .get(DirectDebitPresenter::class.java)

        viewModel.repaymentAndAccount?.also {
            repaymentAndAccount = it
        }

        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackEvent(AnalyticsEvent("ddcl_success_screen_view"))

        confirmUiModel?.also { model ->
            binding.confirmTile.setupRepaymentConfirmTile(model)

            // Built for every action type but only shown for cancellations; the due date is
            // reformatted from yyyy-MM-dd to dd MMM yyyy.
            val cancellationSubText = getString(R.string.dd_success_repayment_cancel_sub_text,
                    FormatUtils.convertDateFormat(repaymentAndAccount.repayment.repaymentDueDate, "yyyy-MM-dd",
                    "dd MMM yyyy"))

            // The when has no else branch, so adding a TileActionType value needs a branch here
            // before the code compiles.
            val mainScreenText = when (model.tileActionType) {
                TileActionType.SETUP_REPAYMENT,
                TileActionType.SETUP_DIRECT_DEBIT -> getString(R.string.dd_success_repayment_setup_msg)
                TileActionType.UPDATE_REPAYMENT,
                TileActionType.UPDATE_DIRECT_DEBIT -> getString(R.string.dd_success_repayment_update_msg)
                TileActionType.CANCEL_REPAYMENT -> {
                    binding.cancellationSubText.setNonEmptyText(cancellationSubText)
                    getString(R.string.dd_success_repayment_cancel_msg)
                }
                TileActionType.UPDATE_FEES,
                TileActionType.SETUP_FEES -> getString(R.string.dd_success_fees_update_msg)
            }
            binding.successTitleText.text = mainScreenText
        }

        // For savings account closure the button reads Done and closes the activity; any other
        // entry point keeps the layout's label and goes to the dashboard.
        if (viewModel.entryPoint == ClosureType.SAVINGS_ACCOUNT_CLOSURE) {
            binding.backToDashboardButton.text = getString(R.string.done)
            binding.backToDashboardButton.setOnClickListener { onDoneButtonClick(it) }
        } else {
            binding.backToDashboardButton.setOnClickListener { onGoToAccountsClick(it) }
        }
    }

    private fun onDoneButtonClick(view: View) {
        // Logs the same event name as onGoToAccountsClick, and does nothing beyond logging if the
        // host is not a CarLoanDirectDebitActivity.
        analytics.trackEvent(AnalyticsEvent("ddcl_success_screen_tap_go_to_accounts_button"))
        (activity as? CarLoanDirectDebitActivity)?.finish()
    }

    private fun onGoToAccountsClick(view: View) {
        analytics.trackEvent(AnalyticsEvent("ddcl_success_screen_tap_go_to_accounts_button"))
        (activity as? CarLoanDirectDebitActivity)?.navigateToDashboard()
    }
}
