/*
 * An Android screen that lists one account's details and passes user actions and lifecycle events
 * on to an injected presenter. The presenter calls back through the AccountDetailsView methods to
 * open other screens, dialogs and tooltips. In onCreate the account and three flags are read from
 * the "intent_data" extra and used to build the dependency graph, which injects the presenter.
 * startObserving and stopObserving attach and detach the view. Results that come back from the CDR
 * sharing screen reach the presenter through resultLauncher.
 */
package au.com.valrevan.accountv2.view.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import accountdi.AccountsComponent
import app.account.di.AccountOverviewFactory
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ClosureType
import app.util.getAppComponent
import app.intent.dialFromActivity
import app.navigation.IntentFactory.AccountInfoIntentData
import app.typeface.TooltipAnimation
import app.typeface.TooltipBuilder
import app.typeface.TooltipDuration
import app.typeface.Tooltips
import ui.listener.DashboardItemListenerAdapter
import au.com.afg.R
import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity
import au.com.valrevan.account.view.fragment.OverlimitConsentDialogFragment
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment
import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import au.com.valrevan.cld.view.activity.CreditLimitDecreaseActivity
import au.com.valrevan.profile.activity.MacEditAddressActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.RecyclerListActivity

import app.ui.screens.AccountDetailsView
import account.detail.AccountOverviewPresenterContract

import com.valrevan.service.api.cdr.model.AccountCdrDisclosureData

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import sticky.header.StickyHeaderClickListener

import javax.inject.Inject

class AccountInfoActivity : RecyclerListActivity(), AccountDetailsView, UpdateAccountNickNameDialogFragment.Listener,
    OverlimitConsentDialogFragment.Listener {

    /**
     * Set only by injectDependencies in onCreate, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var accountInfoPresenter: AccountOverviewPresenterContract

    // Hands the updated disclosure back to the presenter when the CDR sharing screen returns OK.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Results other than RESULT_OK, such as a cancelled screen, are dropped without
            // telling the presenter.
            return@registerForActivityResult
        }
        // The safe cast gives null when the extra is missing or has another type, and then the
        // presenter is not called.
        val disclosureData =
            result.data?.getSerializableExtra("EXTRA_KEY_ACCOUNT_CDR_DISCLOSURE_DATA") as? AccountCdrDisclosureData
        if (disclosureData != null) {
            accountInfoPresenter.onCdrDisclosureUpdated(disclosureData)
        }
    }

    /**
     * Reads the support number from a string resource and hands it to dialFromActivity.
     */
    private fun callCustomerSupport() {
        val number = resources.getString(R.string.customer_support_number_contact_details)
        dialFromActivity(number)
    }

    private fun injectDependencies() {
        // Fails fast: with no extras at all this throws IllegalStateException, and a null account
        // data value turns into IllegalArgumentException.
        val extras = intent.extras ?: throw IllegalStateException("extras can not be null")
        val intentData: AccountInfoIntentData = getIntentData(extras) ?: throw IllegalArgumentException("Account can not be null")
        // Builds a component for this activity only, with a factory that carries the account and
        // the nickname, repayment-scroll and maturity flags, then injects the presenter into this
        // activity.
        AccountsComponent
            .builder()
            .appComponent(getAppComponent(this@AccountInfoActivity))
            .accountOverviewFactory(AccountOverviewFactory(intentData.account,
                intentData.openEditNickname,
                intentData.scrollToRepaymentInfo,
                intentData.shouldOpenMaturityInfo))
            .build()
            .inject(this@AccountInfoActivity)
    }

    /**
     * The "intent_data" key must be present or this throws. If the key holds null, the nullable
     * cast returns null and the caller decides what to do.
     */
    private fun getIntentData(extras: Bundle): AccountInfoIntentData? {
        if (!extras.containsKey("intent_data")) {
            throw IllegalArgumentException("You must use createIntent() to create this activity")
        }
        return extras.getSerializable(
            "intent_data") as AccountInfoIntentData?
    }

    /**
     * Opens the credit limit decrease screen for the given account.
     */
    override fun showAccountSummary(account: Account) {
        activityLauncher.startActivity(this@AccountInfoActivity,
            CreditLimitDecreaseActivity.createIntent(this@AccountInfoActivity, account))
    }

    override fun onConfirmClicked() {
        accountInfoPresenter.onConfirmClicked()
    }

    override fun onAccountSaved(account: Account) {
        accountInfoPresenter.onAccountUpdated(account)
    }

    /**
     * Cancelable dialog. This activity implements the dialog's Listener interface, so
     * onAccountSaved can pass the saved account on to the presenter.
     */
    override fun showAccountBalance(account: Account) {
        val fragment = UpdateAccountNickNameDialogFragment.newInstance(account).apply {
            isCancelable = true
        }
        fragment.show(supportFragmentManager, "update nickname")
    }

    /**
     * Inflates popup_call_us, puts the given string resource into txt_message and shows it. "Call
     * now" dials customer support. Cancel has a null listener, so it only closes the dialog.
     */
    override fun setTabPosition(messageRes: Int) {
        val builder = AlertDialogFactory.createDialogBuilder(this@AccountInfoActivity)
        val messageView = layoutInflater.inflate(R.layout.popup_call_us, null).apply {
            val txtMessage = findViewById<TextView>(R.id.txt_message)
            txtMessage.setText(messageRes)
        }
        builder
            .setView(messageView)
            .setPositiveButton(R.string.call_now, DialogInterface.OnClickListener { _, _ ->
                callCustomerSupport()
            })
            .setNegativeButton(R.string.cancel, null)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onCancelClicked() {
        accountInfoPresenter.onCancelClicked()
    }

    override fun onRefresh() {
        accountInfoPresenter.onRefresh()
    }

    /**
     * viewClicked must not be null, because the !! throws NullPointerException before any tooltip
     * is built. The tooltip is anchored below the view, can be as wide as the screen in pixels,
     * hides itself and passes touches through.
     */
    override fun onItemClicked(stringRes: Int, viewClicked: View?) {
        val text = resources.getString(stringRes)
        Tooltips.make(this@AccountInfoActivity, TooltipBuilder(text)
            .anchorTo(viewClicked!!, Tooltips.TooltipGravity.BOTTOM)
            .setDuration(
                TooltipDuration.DEFAULT.value(), 10000L)
            .setTextStyle(R.style.TooltipLayout_Default_OnPrimary)
            .setShowAnimationDuration(200L)
            .setAutoHide(true)
            .setShowDelay(100L)
            .setTouchable(false)
            .setMaxWidth(resources.displayMetrics.widthPixels)
            .setAnimation(TooltipAnimation.FADE.create())
            .build()
        ).reset()
    }

    /**
     * Opens the car loan direct debit screen with the repayment and account pair.
     */
    override fun showRepayment(repaymentAndAccount: RepaymentAndAccount) {
        activityLauncher.startActivity(this@AccountInfoActivity,
            CarLoanDirectDebitActivity.createIntent(this@AccountInfoActivity, repaymentAndAccount))
    }

    /**
     * Opens the term deposit maturity update screen for the account.
     */
    override fun showAccountStatus(account: Account) {
        activityLauncher.startActivity(this@AccountInfoActivity,
            UpdateTermDepositAccountMaturityActivity.createIntent(this@AccountInfoActivity, account))
    }

    /**
     * Opens the direct debit screen with a normal closure type and the repayment action category.
     */
    override fun showAccountHeader(account: Account) {
        activityLauncher.startActivity(this@AccountInfoActivity,
            DirectDebitActivity.createIntent(this@AccountInfoActivity,
                                  account,
                                  ClosureType.NORMAL,
                                  ActionCategory.REPAYMENT))
    }

    /**
     * Maps each adapter event to one presenter call. The two onClick overloads differ only in
     * whether the clicked view is passed along.
     */
    override fun loadData() {
        adapter.setOnItemClickListener(object : DashboardItemListenerAdapter() {
            override fun onNicknameTapped() {
                accountInfoPresenter.onActionClicked()
            }

            override fun onToggle(enabled: Boolean) {
                accountInfoPresenter.onToggleChanged(enabled)
            }

            override fun onCreditLimitInviteToggle(on: Boolean) {
                accountInfoPresenter.onCreditLimitInviteToggleChanged(on)
            }

            override fun onDisclosureTapped() {
                accountInfoPresenter.onLinkClicked()
            }

            override fun onMoreInfoClicked() {
                accountInfoPresenter.onMoreInfoClicked()
            }

            override fun onClick(position: Int) {
                accountInfoPresenter.onItemClicked(position)
            }

            override fun onClick(view: View, position: Int) {
                accountInfoPresenter.onItemViewClicked(position, view)
            }
        })
    }

    /**
     * Injection runs before super.onCreate, so the presenter is already set if the base class
     * reaches any override that uses it. Restoring state comes after the presenter exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        accountInfoPresenter.restoreInstanceState(savedInstanceState)
    }

    /**
     * The presenter writes into the same bundle that onCreate later gives to restoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        accountInfoPresenter.saveInstanceState(outState)
    }

    /**
     * The same decoration instance is added to the RecyclerView and given to the header click
     * listener. Header taps ignore their arguments and only tell the presenter.
     */
    override fun addItemTouchSupport() {
        val adapterObserver = StickyRecyclerHeadersDecoration(adapter)
        recyclerView.addItemDecoration(adapterObserver)
        recyclerView.addOnItemTouchListener(StickyHeaderClickListener(adapter, adapterObserver) { _, _, _ ->
            accountInfoPresenter.onStickyHeaderClicked()
        })
    }

    /**
     * Paired with stopObserving, and the view is handed to the presenter only between these two
     * calls.
     */
    override fun startObserving() {
        accountInfoPresenter.onAttach(this)
    }

    override fun stopObserving() {
        accountInfoPresenter.onDetach()
    }

    /**
     * Launches only when both resourceId and disclosureOption are non-null, and otherwise does
     * nothing. The change request status may be null. The outcome returns through resultLauncher.
     */
    override fun showCdrDisclosure(accountCdrDisclosureData: AccountCdrDisclosureData?) {
        val resourceId = accountCdrDisclosureData?.resourceId
        if (resourceId != null) {
            val disclosureOption = accountCdrDisclosureData?.disclosureOption
            if (disclosureOption != null) {
                val intent = CdrSharingDisclosureUpdateActivity.createChangeIntent(
                    context = this, disclosureOption, resourceId, accountCdrDisclosureData?.changeRequest?.status)
                activityLauncher.launchForResult(this, intent, resultLauncher)
            }
        }
    }

    /**
     * Opens the address edit screen for this account ID, prefilled with the current address.
     */
    override fun showAddress(accountId: String, address: Address) {
        val intent = MacEditAddressActivity.createAccountAddressIntent(this, accountId, address)
        activityLauncher.startActivity(this, intent)
    }

    override fun onAccountChanged(account: Account) { }

    /**
     * Not cancelable, so back press or an outside touch cannot close it. The user has to act on
     * it, and onConfirmClicked or onCancelClicked then forward that choice to the presenter.
     */
    override fun showLoadingState() {
        val fragment = OverlimitConsentDialogFragment.newInstance().apply {
            isCancelable = false
        }
        fragment.show(supportFragmentManager, "overlimit consent")
    }

    companion object {
    }
}
