/*
 * Shows the remaining-balance step of a savings account closure flow: the closing account's BSB,
 * number and name, the account chosen to receive the funds, reminder tiles for PayID and
 * marketplace history, and the closing balance text. All data comes from an
 * AccountManagementViewModel scoped to the host SavingsAccountClosureActivity, so it is shared
 * with the flow's other screens. onCreate reads the selected account and starts the PayID and
 * marketplace loads. onViewCreated then binds static text, wires the menu and observes the
 * LiveData streams that fill in the rest.
 */
package app.injection3

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import app.accounts.viewmodel.AccountManagementViewModel
import analytics.AnalyticsTracker
import app.common.TextUtils2
import app.di3.DaggerAppComponent
import app.databinding.TransferRemainingBalanceBinding
import app.syvalix.analytics.TapBackButton
import app.syvalix.analytics.TapGoToAccountsButton
import app.syvalix.analytics.WizardTapChangeAccountButton
import app.syvalix.analytics.WizardTapGoBackButton
import app.syvalix.analytics.WizardView
import app.util.FormatUtils
import app.util.appendTextAppearance
import app.util.getAppComponent
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Expects to be hosted by SavingsAccountClosureActivity; several calls cast the activity to it.
 */
class TransferRemainingBalanceFragment : MvpFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so the selected and transfer accounts are
     * shared with whatever else that activity shows.
     */
    private lateinit var viewModel: AccountManagementViewModel

    /**
     * Set only in onCreate, from selectedAccount; bindAccountDetails reads it, so it must be
     * assigned before the view is created.
     */
    lateinit var account: Account

    /**
     * Filled by injectDependencies; BottomSheetListener also reads it through its fragment
     * reference.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Assigned in onCreateView and read by every view update after that.
     */
    private var binding: TransferRemainingBalanceBinding by viewBindingLifeCycleAwareProperty()

    private fun injectDependencies() {
        // Builds a component on top of the activity's app component and injects this fragment,
        // which fills analytics.
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(requireActivity()))
            .build()
            .inject(this)
    }

    companion object Factory {
        /**
         * Takes no arguments because the fragment reads its state from the shared view model, not
         * from a Bundle.
         */
        fun create(): TransferRemainingBalanceFragment {
            return TransferRemainingBalanceFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        // The cast is unchecked, so hosting this fragment in any other activity throws
        // ClassCastException here.
        viewModel = ViewModelProvider(activity as SavingsAccountClosureActivity).get(
            AccountManagementViewModel::class.java)
        // When no account is selected, account stays unassigned and neither load starts.
        viewModel.selectedAccount?.let {
            account = it
            // Results of both loads arrive later through the LiveData observed in
            // observeViewModel.
            viewModel.loadPayIds()
            viewModel.loadMarketplaceHistory()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ): View {
        binding = TransferRemainingBalanceBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Hides the host's progress indicator every time the screen resumes; the as? cast skips this
     * under any other host.
     */
    override fun onResume() {
        super.onResume()
        (activity as? SavingsAccountClosureActivity)?.showProgress(false)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static account text and click handlers are set before the observers, which may deliver
        // cached values at once.
        bindAccountDetails()
        setupMoreMenu()
        observeViewModel()
    }

    private fun bindAccountDetails() {
        // The BSB line is written only when the formatter returns non-null; otherwise the view
        // keeps its layout text.
        TextUtils2.formatDigitsWithDash(account.bsb)?.let { formattedBsb ->
            binding.bsb.text = buildLabelValueText(
                resources.getString(R.string.savings_account_closure_close_title_bsb),
                formattedBsb
            )
        }
        account.accountNumber?.let {
            binding.accNo.text = buildLabelValueText(
                resources.getString(R.string.savings_account_closure_close_title_acc_no),
                it
            )
        }
        account.accountName?.let {
            binding.accName.text = buildLabelValueText(
                resources.getString(R.string.savings_account_closure_close_title_acc_name),
                it
            )
        }
        // The edit icon on the nominated-account row leads to the account picker through
        // onContinueClicked.
        binding.itemNominatedAccountItem.editIcon.setOnClickListener(this::onContinueClicked)
        binding.imgBackArrow.setOnClickListener(this::onBackClicked)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so updates stop with the view; a null transfer account
        // leaves both texts unchanged.
        viewModel.getTransferAccount().observe(viewLifecycleOwner) { account ->
            account?.let {
                binding.itemNominatedAccountItem.accountNameText.text = it.product.productName
                binding.itemNominatedAccountItem.accountNumberText.text = it.formatBsbAccountNumber()
            }
        }

        // Keeps only PayIDs whose linkedResourceId matches the selected account, e.g. three PayIDs
        // with one linked gives hasPayId true.
        viewModel.getPayIds().observe(viewLifecycleOwner) { payIdList ->
            val filteredPayIds = payIdList.filter { payId ->
                payId.linkedResourceId == viewModel.selectedAccount?.resourceId
            }
            val hasPayId = filteredPayIds.isNotEmpty()
            binding.reminderLayout.setupSavingsAccountClosureReminderTilePayId(hasPayId)
        }

        viewModel.getHasMarketplaceHistory().observe(viewLifecycleOwner) { hasMarketplaceHistory ->
            binding.reminderLayout.setupSavingsAccountClosureReminderTileMarketplace(
                hasMarketplaceHistory)
        }

        viewModel.getEligibilityResponse().observe(viewLifecycleOwner) { closureEligibilityResponse ->
            val remainingBalance =
                closureEligibilityResponse.data?.closingBalance?.amount

            // compareTo ignores scale, so 0.00 counts as zero; 12.50 shows the section, while
            // zero, a negative amount or a missing amount hides it.
            if (remainingBalance != null && remainingBalance.compareTo(BigDecimal.ZERO) > 0) {
                // Tracked on each positive emission, so a recreated view that receives the value
                // again tracks it again.
                analytics.trackEvent(WizardView())
                binding.contentTransferRemaining.visibility = View.VISIBLE
                // Builds a sentence from the first text, the currency-formatted amount in strong
                // style, then the second text, joined by single spaces.
                binding.tvTransferRemainingSubText.text =
                    SpannableStringBuilder()
                        .appendTextAppearance(
                            requireContext(),
                            resources.getString(R.string.savings_account_closure_text_transfer_remaining_sub_text_1),
                            R.style.OneUI_TextAppearance_BodySmall
                        )
                        .append(" ")
                        .appendTextAppearance(
                            requireContext(),
                            FormatUtils.formatCurrency(remainingBalance),
                            R.style.OneUI_TextAppearance_BodySmall_Strong
                        )
                        .append(" ")
                        .appendTextAppearance(
                            requireContext(),
                            resources.getString(R.string.savings_account_closure_text_transfer_remaining_sub_text_2),
                            R.style.OneUI_TextAppearance_BodySmall
                        )
            } else {
                // GONE removes the section from layout as well as hiding it.
                binding.contentTransferRemaining.visibility = View.GONE
            }
        }
    }


    /**
     * Records the change-account tap and asks the host to show PayingToSelectFragment; under any
     * other host nothing is shown.
     */
    private fun onContinueClicked(view: View) {
        analytics.trackEvent(WizardTapChangeAccountButton())
        (activity as? SavingsAccountClosureActivity)?.showFragment(PayingToSelectFragment.create())
    }

    /**
     * The helper and the two items are created once per view and reused on every close-button tap.
     */
    private fun setupMoreMenu() {
        val sheet = BottomSheetHelper()
        // Item ids 46 (close account) and 47 (go back) are handled in BottomSheetListener
        val items = arrayListOf(
            BaseBottomSheetItem(
                46, R.string.savings_account_closure_bottom_sheet_close_account,
                R.drawable.ic_one_ui_close_24
            ),
            BaseBottomSheetItem(
                47, R.string.savings_account_closure_bottom_sheet_go_back,
                R.drawable.ic_one_ui_back_24
            )
        )

        binding.btnClose.setOnClickListener {
            showCloseAccountSheet(sheet, this, items, it)
        }
    }

    private fun showCloseAccountSheet(
        sheet: BottomSheetHelper,
        fragment: TransferRemainingBalanceFragment,
        items: ArrayList<BaseBottomSheetItem>,
        view: View,
    ) {
        // A new BottomSheetListener is passed on each show; the sheet's own close button is turned
        // off.
        sheet.show(
            fragment.activity as SavingsAccountClosureActivity,
            fragment.resources.getString(R.string.savings_account_closure_bottom_sheet_close_account_title),
            sheetModelList = items, showCloseButton = false,
            item = BottomSheetListener(sheet, fragment)
        )
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the reference it is
     * given.
     */
    class BottomSheetListener(
        private val sheet: BottomSheetHelper,
        private val fragment: TransferRemainingBalanceFragment,
    ) : DefaultDashboardListener() {
        override fun onItemSelected(itemId: Int) {
            // The sheet is dismissed before either item is acted on.
            sheet.dismiss()
            when (itemId) {
                46 -> {
                    // Item 46 records the tap, then asks the host activity to close the account.
                    fragment.analytics.trackEvent(TapGoToAccountsButton())
                    (fragment.activity as? SavingsAccountClosureActivity)?.closeAccount()
                }
                47 -> {
                    // Item 47 only records the tap and closes the sheet, leaving the user on this
                    // screen.
                    fragment.analytics.trackEvent(TapBackButton())
                    sheet.dismiss()
                }
            }
        }
    }

    private fun onBackClicked(view: View) {
        analytics.trackEvent(WizardTapGoBackButton())
        // Hands the back-arrow tap to the activity's normal back handling.
        requireActivity().onBackPressed()
    }

    /**
     * Returns the label in secondary body style, a space, then the value in body style, as used
     * for the BSB, number and name lines.
     */
    private fun buildLabelValueText(label: String, value: String): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            appendTextAppearance(
                requireContext(),
                label,
                R.style.OneUI_TextAppearance_Body_Secondary
            )
            append(" ")
            appendTextAppearance(requireContext(), value, R.style.OneUI_TextAppearance_Body)
        }
    }
}
