/*
 * Shows the result screen after a direct debit or repayment action succeeds. The ConfirmUiModel
 * comes from the fragment arguments set by newInstance, and it fills the same confirm tile the
 * previous step showed. The tile's action type picks the success message. For cancellations, a
 * subtext also shows the formatted savings repayment due date. The button label depends on the
 * closure type reported by the host activity, and the button closes the flow.
 */
package directdebit2

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accounts.confirm.ClosureType
import app.accounts.confirm.ConfirmDataSource
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.databinding.DirectDebitSuccessBinding
import app.di3.DaggerAppComponent
import au.com.afg.R
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import app.util.FormatUtils
import app.util.getAppComponent
import app.util.setNonEmptyText
import androidx.fragment.app.Fragment
import javax.inject.Inject

private const val CONFIRM_UI_MODEL_PARAM = "confirm_ui_model"

class DirectDebitSuccessFragment : Fragment() {
    /**
     * Assigned in onCreateView and read only from onViewCreated onward.
     */
    private var binding by viewBindingLifeCycleAwareProperty<DirectDebitSuccessBinding>()

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Null when the argument is missing or is not a ConfirmUiModel; in that case the tile and
     * title are left as the layout defines them.
     */
    private val confirmUiModel
        get() = arguments?.getSerializable(CONFIRM_UI_MODEL_PARAM) as? ConfirmUiModel

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(requireActivity().getAppComponent())
            .build()
            .inject(this)
    }

    /**
     * The activity is finished only if the host is a DirectDebitActivity; otherwise the tap is
     * only tracked.
     */
    private fun onDoneClick(view: View) {
        analytics.trackEvent(AnalyticsEvent(category = "ddhl_success_screen_tap_go_to_accounts_button"))
        (activity as? DirectDebitActivity)?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so analytics is ready by onViewCreated.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DirectDebitSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytics.trackEvent(AnalyticsEvent("ddhl_success_screen_view"))

        confirmUiModel?.let { uiModel ->
            binding.confirmTile.setupRepaymentConfirmTile(
                confirmUiModel = uiModel
            )

            // When there is no savings repayment or it has no due date, null is passed as the
            // string format argument.
            val savingsRepayment = uiModel.toAccount.sapRepayment
            val savingsRepaymentDueDate = savingsRepayment?.dueDate
            val savingsRepaymentDate = if (savingsRepaymentDueDate != null) {
                // Reformats the stored date from the yyyy-MM-dd pattern to the dd MMM yyyy pattern
                // for display.
                FormatUtils.convertDateFormat(
                    savingsRepaymentDueDate,
                    "yyyy-MM-dd",
                    "dd MMM yyyy"
                )
            } else {
                null
            }

            // Built for every action type, but shown only in the CANCEL_REPAYMENT branch.
            val cancellationSubText = getString(
                R.string.dd_success_repayment_cancel_sub_text,
                savingsRepaymentDate
            )

            // An exhaustive when expression over TileActionType, so adding a new action type will
            // not compile until it gets a message here.
            val successTitleText: String = when (uiModel.tileActionType) {
                TileActionType.SETUP_REPAYMENT, TileActionType.SETUP_DIRECT_DEBIT -> getString(R.string.dd_success_repayment_setup_msg)
                TileActionType.UPDATE_REPAYMENT, TileActionType.UPDATE_DIRECT_DEBIT -> getString(R.string.dd_success_repayment_update_msg)
                TileActionType.CANCEL_REPAYMENT -> {
                    // Presumably shown only for non-empty text, as its name says; the other
                    // branches leave this view as the layout defines it.
                    binding.cancellationSubText.setNonEmptyText(cancellationSubText)
                    getString(R.string.dd_success_repayment_cancel_msg)
                }

                TileActionType.UPDATE_FEES, TileActionType.SETUP_FEES -> getString(R.string.dd_success_fees_update_msg)
            }

            binding.successTitleText.setText(successTitleText)
        }

        // Any host that is not a ConfirmDataSource, or any other closure type, keeps the layout's
        // default button label.
        if ((activity as? ConfirmDataSource)?.getClosureType() == ClosureType.SAVINGS_ACCOUNT_CLOSURE) {
            binding.backToDashboardButton.text = getString(R.string.done)
        }

        binding.backToDashboardButton.setOnClickListener { onDoneClick(it) }
    }

    companion object {
        /**
         * The model may be null; onViewCreated then skips the tile and message setup.
         */
        fun newInstance(confirmUiModel: ConfirmUiModel?) =
            DirectDebitSuccessFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CONFIRM_UI_MODEL_PARAM, confirmUiModel)
                }
            }
    }
}
