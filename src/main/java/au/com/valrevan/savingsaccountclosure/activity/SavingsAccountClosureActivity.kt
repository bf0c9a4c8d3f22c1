/*
 * Runs the savings account closure screen. onCreate injects, puts the account from the intent into
 * the AccountManagementViewModel, observes its closure state and asks for an eligibility check.
 * Each DirectDebitStatus maps to a view: the spinner while loading, the transfer, ineligible or
 * success fragment, or an error view whose buttons retry the check or leave for the dashboard.
 * Fragments call back into closeAccount, onDirectDebitAccountSelected and navigateToDashboard.
 * Between those calls the view model holds the selected account, the transfer account and the
 * direct debit loan account.
 */
package au.com.valrevan.savingsaccountclosure.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ClosureType
import app.accounts.viewmodel.AccountManagementViewModel
import app.accounts.viewmodel.DirectDebitDisplayAccount
import app.accounts.viewmodel.DirectDebitStatus
import app.databinding.SavingsAccountClosureActivityBinding
import app.di3.DaggerAppComponent
import app.injection3.ClosureSuccessFragment
import app.injection3.IneligibleScenariosFragment
import app.injection3.TransferRemainingBalanceFragment
import app.util.ViewModelFactory2
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.MBErrorStatusView
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.NominatedAccountType
import javax.inject.Inject

/**
 * Hosts the savings account closure flow. The fragments share this activity's
 * AccountManagementViewModel, and the closure state it publishes picks the fragment shown.
 */
class SavingsAccountClosureActivity : BaseActivity() {

    companion object {
        /**
         * createIntent writes the account under this key and onCreate reads it back, so both must
         * use this one constant.
         */
        private const val EXTRA_ACCOUNT = "account"

        fun createIntent(context: Context, account: Account): Intent {
            return Intent(context, SavingsAccountClosureActivity::class.java).apply {
                // putSerializable requires the account to be Serializable. The whole object is
                // written into the intent's extras.
                putExtras(Bundle().apply { putSerializable(EXTRA_ACCOUNT, account) })
            }
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<AccountManagementViewModel>

    private lateinit var binding: SavingsAccountClosureActivityBinding

    /**
     * The viewModels delegate builds this lazily on first access using viewModelFactory, which is
     * why injection must finish first. The instance lasts as long as the activity, including
     * across configuration changes.
     */
    private val viewModel: AccountManagementViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before the fragments
        // ask for the activity's view model.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = SavingsAccountClosureActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra casts to null, and checkEligibility then sends nothing. An extra of
        // another type throws a ClassCastException here.
        viewModel.selectedAccount = intent.getSerializableExtra(EXTRA_ACCOUNT) as Account?
        viewModel.getClosureState().observe(this) { state -> onClosureState(state) }
        // onCreate runs again after each recreation, such as a rotation, so eligibility is
        // requested again every time.
        checkEligibility()
    }

    fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(this.getAppComponent())
            .build()
            .injectSavingsAccountClosure(this)
    }

    /**
     * A null state and any state not listed fall into else, which only hides the spinner and
     * leaves the current fragment or error view in place.
     */
    private fun onClosureState(state: DirectDebitStatus?) {
        when (state) {
            DirectDebitStatus.ENTRY_LOADING -> showProgress(true)
            // Each emission builds a new fragment and replaces the current one. An ELIGIBLE value
            // redelivered to a new observer therefore rebuilds the transfer screen from scratch.
            DirectDebitStatus.ELIGIBLE -> showFragment(TransferRemainingBalanceFragment.create())
            DirectDebitStatus.INELIGIBLE -> showFragment(IneligibleScenariosFragment.create())
            DirectDebitStatus.SUCCESS -> showFragment(ClosureSuccessFragment.create())
            DirectDebitStatus.ELIGIBILITY_ERROR,
            DirectDebitStatus.GENERAL_ERROR,
            DirectDebitStatus.CLOSE_ERROR -> showErrorState()
            else -> showProgress(false)
        }
    }

    /**
     * Sends nothing when there is no selected account or it has no resourceId. In that case no
     * state change follows.
     */
    fun checkEligibility() {
        viewModel.selectedAccount?.resourceId?.let { resourceId ->
            viewModel.checkEligibility(resourceId, true)
        }
    }

    /**
     * The user confirmed "Close account" on the transfer screen: the account is closed and its
     * remaining balance goes to the account chosen there.
     */
    fun closeAccount() {
        // Both guards return before showProgress(true), so an early return leaves the spinner as
        // it was.
        val account = viewModel.selectedAccount ?: return
        val resourceId = account.resourceId ?: return
        // The transfer account is read from the LiveData at tap time. If none was chosen the
        // request carries null instead of a NominatedAccountType.
        val transferTo = viewModel.getTransferAccount().value
        showProgress(true)
        // A null accountType is sent as "".
        viewModel.closeAccount(
            resourceId,
            account.accountType.orEmpty(),
            CloseAccountRequestDto(transferTo?.let { NominatedAccountType(it.bsb, it.accountNumber, it.accountName) })
        )
    }

    /**
     * Only toggles the progress overlay. The current fragment and the error view keep their
     * visibility.
     */
    fun showProgress(show: Boolean) {
        binding.progressBarLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the spinner and error view first, so a retry that succeeds after an error shows only
     * the new fragment. replace drops any fragment already in the container, and commit schedules
     * the change rather than running it at once.
     */
    fun showFragment(fragment: Fragment) {
        showProgress(false)
        binding.errorState.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(binding.rootContainer.id, fragment)
            .commit()
    }

    /**
     * Does nothing when the chosen row has no loan account. Otherwise the loan is kept on the
     * shared view model before DirectDebitActivity starts with the savings closure and repayment
     * categories.
     */
    fun onDirectDebitAccountSelected(directDebitDisplayAccount: DirectDebitDisplayAccount) {
        directDebitDisplayAccount.directDebitLoanAccount?.let { loanAccount ->
            viewModel.directDebitLoanAccount = loanAccount
            startActivity(
                DirectDebitActivity.createIntent(
                    this,
                    loanAccount,
                    ClosureType.SAVINGS_ACCOUNT_CLOSURE,
                    ActionCategory.REPAYMENT
                )
            )
        }
    }

    fun navigateToDashboard() {
        activityLauncher.startActivityWithAnimation(
            this,
            DashboardActivity.createIntent(this),
            R.anim.fade_in_activity, R.anim.fade_out_activity
        )
        // finishAffinity also closes the activities below this one in the task, so Back from the
        // dashboard does not return to the closure flow.
        finishAffinity()
    }

    private fun showErrorState() {
        showProgress(false)
        // The fragments share the root with the error view, so the shown one is removed first.
        supportFragmentManager.findFragmentById(binding.rootContainer.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        // The error view stays visible until showFragment hides it. A spinner shown during a retry
        // appears alongside it.
        binding.errorState.visibility = View.VISIBLE
        binding.errorState.setContent(
            R.drawable.ic_one_ui_status_error_64,
            content = getString(R.string.transactions_update_failed),
            primaryAction = MBErrorStatusView.CallToAction(getString(R.string.try_again)) {
                // Retry reruns the same check. Its ENTRY_LOADING state shows the spinner, and the
                // error view goes away only when a fragment state arrives.
                checkEligibility()
            },
            secondaryAction = MBErrorStatusView.CallToAction(getString(R.string.btn_go_to_accounts)) {
                // Leaves the flow entirely, since navigateToDashboard calls finishAffinity.
                navigateToDashboard()
            },
            backButtonConfig = MBErrorStatusView.BackButtonConfig(MBErrorStatusView.IconType.BACK_ARROW)
        )
    }
}
