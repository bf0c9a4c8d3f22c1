/*
 * Hosts a wealth account's detail screen. onCreate builds a WealthAccountComponent from the
 * Account in the launching intent, injects the presenter, then shows the layout and styles the
 * toolbar. The presenter is attached in onResume and detached in onPause. While attached, it
 * drives this activity through the WealthAccountView callbacks, which set the title, swap in
 * PortfolioFragment, or start the transaction, statement, corporate action and details screens
 * through activityLauncher. PortfolioFragment sends its more-options and bottom-sheet events back
 * here, and this activity passes them on to the presenter.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.StatusBarColors
import app.util.getAppComponent
import app.wealth.details.WealthOptionsBasePresenter
import app.wealth.history.WealthAccountView
import app.wiring.WealthAccountComponent
import app.wiring.WealthPresenterFactory
import app.wiring.WealthViewInjector
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.fragment.BaseWealthAccountFragment
import au.com.valrevan.banking.wealth.view.fragment.PortfolioFragment
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import javax.inject.Inject

class WealthAccountDetailsActivity : BaseActivity(), WealthAccountView, BaseWealthAccountFragment.BaseAccountListener {

    /**
     * Set only in initComponent and returned by getComponent, so reading it before onCreate has
     * run initComponent throws UninitializedPropertyAccessException.
     */
    private lateinit var mWealthAccountDetailsUsecaseComponent: WealthViewInjector

    private fun initComponent() {
        // A missing extras bundle and a null account both end the launch with
        // IllegalArgumentException, so this screen cannot start without an Account.
        val extras = intent.extras ?: throw IllegalArgumentException("extras can not be null")
        val account = getAccountFromExtras(extras)
                ?: throw IllegalArgumentException("Account can not be null")
        mWealthAccountDetailsUsecaseComponent = WealthAccountComponent
                .builder()
                .appComponent(getAppComponent(this))
                .wealthModule(WealthPresenterFactory(account))
                .build()
        mWealthAccountDetailsUsecaseComponent.injectAccountDetails(this)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun getAccountFromExtras(bundle: Bundle): Account? {
        // A missing "account" key throws here, while a key present with a null value returns null
        // and fails later in initComponent.
        if (!bundle.containsKey("account")) {
            throw IllegalArgumentException("You must use newInstanceTo() to create this fragment")
        }
        return bundle.getSerializable("account") as Account?
    }

    @Inject
    lateinit var mWealthAccountDetailsPresenter: WealthOptionsBasePresenter

    override fun showAlert(accountName: String) {
        setTitle(accountName)
    }

    override fun showAccountHeader(account: Account) {
        // The cash and investment views open the same WealthTransactionsActivity and differ only
        // in the type code, which that activity reads back to pick its fragment and title (11102
        // here, 11101 below).
        activityLauncher.startActivity(this, WealthTransactionsActivity.createIntent(this, account, TYPE_CASH_WEALTH_TRANSACTIONS_ACCOUNT))
    }

    override fun showAccountDetails(account: Account) {
        activityLauncher.startActivity(this, WealthTransactionsActivity.createIntent(this, account, TYPE_INVESTMENTS_WEALTH_TRANSACTIONS_ACCOUNT))
    }

    override fun showAccountBalance(account: Account) {
        activityLauncher.startActivity(this, WealthStatementsActivity.createIntent(this, account))
    }

    override fun showAccountSummary(account: Account) {
        activityLauncher.startActivity(this, CorporateActionsActivity.newIntent(this, account))
    }

    override fun showMoreOptions(option: MoreWealthOption) {
        mWealthAccountDetailsPresenter.onOptionSelected(option)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // replace removes whatever fragment sits in fragment_container, so repeated calls leave
        // one fresh PortfolioFragment rather than a growing stack.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PortfolioFragment.newInstance()).commit()
    }

    override fun closeScreen() {
        // Reached from PortfolioFragment.showBottomSheet just after the sheet is shown.
        mWealthAccountDetailsPresenter.onAccountDetailsClicked()
    }

    override fun getToolbarId() = R.id.toolbar_actionbar

    override fun getComponent() = mWealthAccountDetailsUsecaseComponent

    override fun getContext() = this

    override fun openWealthAccountDetails(account: Account, isCreditCardAuthenticatedSession: Boolean, isSavingsAuthenticatedSession: Boolean) {
        activityLauncher.startActivity(this, DetailsActivity.newIntent(this, account, isCreditCardAuthenticatedSession, isSavingsAuthenticatedSession))
    }

    override fun startActivityIntent(intent: Intent) {
        activityLauncher.startActivity(this, intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back navigation runs first, then activityLauncher.bindActivity, the launcher's close
        // (it plays this screen's exit transition), so both the toolbar arrow and the system back
        // button go through the same close.
        activityLauncher.bindActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initComponent runs before super.onCreate so the component and injected presenter are
        // ready before the base activity's onCreate and anything it triggers.
        initComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wealth_accounts_details)
        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener { view -> onNavigationClick(view) }
        }
        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
    }

    override fun showSnackBarMessage(message: String) = showSnackBar(message)

    companion object {
        private const val TYPE_CASH_WEALTH_TRANSACTIONS_ACCOUNT = 11102
        private const val TYPE_INVESTMENTS_WEALTH_TRANSACTIONS_ACCOUNT = 11101
    }

    override fun onPause() {
        super.onPause()
        // Paired with onAttach in onResume, so the presenter is given this view only while the
        // screen is in the foreground.
        mWealthAccountDetailsPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        mWealthAccountDetailsPresenter.onAttach(this)
    }
}
