/*
 * Shows why a savings account cannot be closed yet, inside the host SavingsAccountClosureActivity.
 * onCreate takes the eligibility data from the activity-scoped AccountManagementViewModel, and
 * onViewCreated picks a screen from its code: a pending or locked error panel, a list of linked
 * direct debits, or a retry panel. For direct debits, the fragment passes the accounts to the view
 * model, then fills the adapter from the view model's observed nomination list. Navigation and row
 * selection go back to the host activity. accountClosureEligibilityData must be set in onCreate
 * before onViewCreated reads it, or the lateinit access throws.
 */
package app.injection3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.accounts.viewmodel.AccountManagementViewModel
import app.accounts.viewmodel.DirectDebitDisplayAccount
import analytics.AnalyticsTracker
import app.databinding.IneligibleScenariosBinding
import app.di3.DaggerAppComponent
import app.navigation.IntentFactory
import app.navigation.ProductCategory
import app.syvalix.analytics.ErrorTapRetryButton
import app.syvalix.analytics.IneligibleDirectDebitView
import app.syvalix.analytics.IneligibleOneDirectDebit
import app.syvalix.analytics.IneligibleTwoDirectDebit
import app.syvalix.analytics.TapManageButton
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.view.TransactionHandler
import au.com.afg.R
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.savingsaccountclosure.activity.SavingsAccountClosureActivity
import au.com.valrevan.savingsaccountclosure.item.DdRowItem
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.widget.MBErrorStatusView
import com.valrevan.service.api.account.model.AccountClosureEligibilityData
import com.valrevan.service.api.account.model.ClosureEligibilityCode
import javax.inject.Inject

class IneligibleScenariosFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments because every input comes from the shared view model.
         */
        fun create() = IneligibleScenariosFragment()
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelProvider: ViewModelFactory2<AccountManagementViewModel>

    @Inject
    lateinit var appNavigator: IntentFactory
    /**
     * This delegate is bound to the view lifecycle, so binding may only be read between
     * onCreateView and the destruction of the view.
     */
    private var binding: IneligibleScenariosBinding by viewBindingLifeCycleAwareProperty()
    /**
     * Built once for each fragment instance. A row tap passes its account to the host activity,
     * and if the host is another activity the safe cast gives null and the tap does nothing.
     */
    private val directDebitAdapter = ItemListAdapter().apply {
        setOnItemClickListener(object : TransactionHandler() {
            override fun bind(directDebitDisplayAccount: DirectDebitDisplayAccount) {
                (activity as? SavingsAccountClosureActivity)?.onDirectDebitAccountSelected(directDebitDisplayAccount)
            }
        })
    }
    /**
     * Set only when the stored eligibility response has non-null data. Otherwise it stays
     * uninitialised until something outside assigns it.
     */
    lateinit var accountClosureEligibilityData: AccountClosureEligibilityData

    private lateinit var viewModel: AccountManagementViewModel

    /**
     * Turns the screen into the full-screen error layout. Each error path calls this before it
     * fills errorState, so leftover content and buttons never show behind the panel.
     */
    private fun hideContentViews() {
        binding.content.visibility = View.GONE
        binding.imgBackArrow.visibility = View.GONE
        binding.buttonLayout.visibility = View.GONE
        binding.errorState.visibility = View.VISIBLE
    }

    private fun openBankAccount() {
        // The contact intent is scoped to the bank account category. If the fragment is detached,
        // activity is null and nothing starts.
        val intent: Intent = appNavigator.createContactUsIntent(ProductCategory.BANK_ACCOUNT)
        activity?.startActivity(intent)
    }

    private fun injectDependencies() {
        // Built from the host activity's app component. requireActivity throws if the fragment is
        // not attached, which holds in onCreate.
        DaggerAppComponent.builder()
            .appDependencies(
                requireActivity().getAppComponent()
            )
            .build()
            .inject(this@IneligibleScenariosFragment)
    }
    /**
     * Chooses the screen from data.code. For example, DIRECT_DEBIT_ASSOCIATION with two accounts
     * builds the nominations and shows the list, and the same code with a null or empty list shows
     * the failed state. Any code not matched here also shows the failed state.
     */
    private fun showEligibilityState(data: AccountClosureEligibilityData) {
        when (data.code) {
            ClosureEligibilityCode.CLOSURE_IN_PROGRESS -> {
                hideContentViews()
                binding.errorState.setContent(
                    iconRes = R.drawable.ic_one_ui_status_pending_64,
                    title = getString(R.string.savings_account_closure_ineligible_title),
                    content = getString(R.string.savings_account_closure_ineligible_subtext),
                    primaryAction = MBErrorStatusView.CallToAction(getString(R.string.btn_go_to_accounts)) {
                        (activity as? SavingsAccountClosureActivity)?.navigateToDashboard()
                    },
                    backButtonConfig = MBErrorStatusView.BackButtonConfig(iconType = MBErrorStatusView.IconType.BACK_ARROW),
                )
            }

            ClosureEligibilityCode.CLOSURE_LOCK -> {
                hideContentViews()
                binding.errorState.setContent(
                    iconRes = R.drawable.ic_one_ui_status_error_64,
                    title = getString(R.string.savings_account_closure_before_close_title_contact),
                    primaryAction = MBErrorStatusView.CallToAction(getString(R.string.btn_go_to_accounts)){
                        (activity as? SavingsAccountClosureActivity)?.navigateToDashboard()
                    },
                    secondaryAction = MBErrorStatusView.CallToAction(getString(R.string.support_contact_us)) { openBankAccount() },
                    backButtonConfig = MBErrorStatusView.BackButtonConfig(iconType = MBErrorStatusView.IconType.BACK_ARROW)
                )
            }

            ClosureEligibilityCode.DIRECT_DEBIT_ASSOCIATION -> {
                val accounts = data.directDebitAccounts
                if (accounts.isNullOrEmpty()) {
                    showUpdateFailedState()
                } else {
                    // Pass API data to ViewModel
                    viewModel.buildNominations(accounts)
                    // The list depends on buildNominations having just fed the LiveData that
                    // getNominationAccounts returns.
                    showDirectDebitList()
                }
            }

            else -> {
                showUpdateFailedState()
            }
        }
    }

    /**
     * Shown for unknown codes and for missing direct debit data. The retry button sends the
     * analytics event and then repeats the eligibility check for the selected account. If that
     * account or its resourceId is null, the tap only records the event.
     */
    private fun showUpdateFailedState() {
        hideContentViews()
        binding.errorState.setContent(
            iconRes = R.drawable.ic_one_ui_status_error_64,
            title = getString(R.string.transactions_update_failed),
            primaryAction = MBErrorStatusView.CallToAction(getString(R.string.try_again)) {
                analytics.trackEvent(ErrorTapRetryButton())
                viewModel.selectedAccount?.resourceId?.let { accountId ->
                    viewModel.checkEligibility(accountId, true)
                }
            },
            secondaryAction = MBErrorStatusView.CallToAction(getString(R.string.btn_go_to_accounts)){
                (activity as? SavingsAccountClosureActivity)?.navigateToDashboard()
            },
            backButtonConfig = MBErrorStatusView.BackButtonConfig(iconType = MBErrorStatusView.IconType.BACK_ARROW),
        )
    }

    private fun showDirectDebitList() {
        // show list
        binding.contentDirectDebit.root.visibility = View.VISIBLE
        binding.contentDirectDebit.directDebitList.adapter = directDebitAdapter

        // set UI data
        val list = mutableListOf<BaseItem<*, *>>()
        // The observer is bound to viewLifecycleOwner, so it is removed with the view. It fires
        // again on each new nomination value and rebuilds the shared list from scratch.
        viewModel.getNominationAccounts().observe(
            viewLifecycleOwner,
            { accounts ->
                list.clear()
                when {
                    // Exactly one account: its row is built with false as the second argument and
                    // the subtitle switches to the single-debit text. Any other size, including
                    // zero, goes to the else branch.
                    accounts.size == 1 -> {
                        analytics.trackEvent(IneligibleOneDirectDebit())
                        accounts.forEach {
                            list.add(DdRowItem(it, false))
                        }
                        binding.contentDirectDebit.subtitle.text =
                            getString(R.string.savings_account_closure_before_close_subtext_single_direct_debit)

                        // Only an explicit true changes the buttons. btnClose becomes a manage
                        // button for that account and btnClose2 appears for the dashboard. With
                        // false or null, the dashboard handler set in onViewCreated stays.
                        accounts.firstOrNull()?.isValidToManageDirectDebit?.let { isValid ->
                            if (isValid) {
                                binding.btnClose2.visibility = View.VISIBLE
                                binding.btnClose.text =
                                    getString(R.string.savings_account_closure_manage_direct_debit)
                                binding.btnClose.setOnClickListener {
                                    analytics.trackEvent(TapManageButton())
                                    accounts.firstOrNull()?.let { firstAccount ->
                                        (activity as? SavingsAccountClosureActivity)?.onDirectDebitAccountSelected(
                                            firstAccount
                                        )
                                    }
                                }
                                binding.btnClose2.setOnClickListener {
                                    (activity as? SavingsAccountClosureActivity)?.navigateToDashboard()
                                }
                            }
                        }
                    }

                    else -> {
                        analytics.trackEvent(IneligibleTwoDirectDebit())
                        // Rows are sorted ascending by bsbWithAccountNumber, and compareValues
                        // puts a null before any value.
                        accounts.sortedWith(Comparator { option1, option2 ->

                            compareValues(
                                option1.bsbWithAccountNumber,
                                option2.bsbWithAccountNumber
                            )

                        })?.forEach {
                            list.add(DdRowItem(it, true))
                        }
                    }
                }

                // A copy is submitted so that the next clear() on the shared list cannot change
                // what the adapter holds.
                directDebitAdapter.submitList(list.toList())
            }
        )


        // feed data to list
        directDebitAdapter.submitList(list.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the injected fields are set before any later lifecycle step
        // reads them.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // The provider is scoped to the activity, so this is the same view model instance the
        // activity uses. The hard cast throws if any other activity hosts the fragment.
        viewModel = ViewModelProvider(activity as SavingsAccountClosureActivity).get(AccountManagementViewModel::class.java)
        // Reads the current value once without observing it, so a response that arrives later is
        // not picked up here.
        viewModel.getEligibilityResponse().value?.let { response ->
            response.data?.let { data ->
                accountClosureEligibilityData = data
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IneligibleScenariosBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as? SavingsAccountClosureActivity)?.showProgress(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.trackEvent(IneligibleDirectDebitView())
        binding.imgBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Default close action; the single valid direct debit case replaces it with the manage
        // action.
        binding.btnClose.setOnClickListener {
            (activity as? SavingsAccountClosureActivity)?.navigateToDashboard()
        }
        // Rendering waits until the view exists, because each branch writes to binding.
        showEligibilityState(accountClosureEligibilityData)
    }
}
