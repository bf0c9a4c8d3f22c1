/*
 * Loads the accounts and the PayID names once each from payIdRepository, shows them as two radio
 * groups, and registers the intent's PayID with the chosen pair through registerPayId. Each load
 * takes the first emission whose model is non-null and stops listening, and a stream that ends
 * without one reaches the error branch. The chosen row is read back through a radio button id
 * equal to its list index plus one. On success, or on RESULT_OK from an MFA challenge opened for
 * an MfaActivityAction error, onRegistered updates the repository and closes the screen.
 */
package au.com.valrevan.banking.npp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.mfa.MfaActivityAction
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.npp.model.CreatePayIdData
import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.view.BaseActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Registers an available PayID to one of the accounts that can receive PayID payments, under one
 * of the names the bank offers; the bank may ask for an MFA challenge first.
 */
class CreatePayIdActivity : BaseActivity() {

    companion object {
        private const val REQUEST_MFA = 1301

        fun createIntent(context: Context, payId: PayId): Intent =
            Intent(context, CreatePayIdActivity::class.java).putExtra("pay_id", payId)
    }

    private val payId by lazy { intent.getSerializableExtra("pay_id") as PayId }
    private val disposables = CompositeDisposable()
    /**
     * Empty until the load arrives, so a tap before then finds nothing at the chosen index and
     * onCreateClicked returns early.
     */
    private var accounts: List<Account> = emptyList()
    private var names: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_pay_id)
        findViewById<TextView>(R.id.txt_pay_id).text = payId.id
        findViewById<TextView>(R.id.btn_create_pay_id).setOnClickListener { onCreateClicked() }

        val appComponent = getAppComponent()
        val repository = appComponent.payIdRepository
        disposables.add(repository.watchAccountList()
            .filter { it.model != null }
            .firstOrError()
            .observeOn(appComponent.mainScheduler)
            .subscribe({ wrapper ->
                accounts = wrapper.model!!.accountList
                // Each label prefers effectiveAccountName, then accountName, then an empty string.
                // There is one label per account, so a label's index is its account's index.
                showChoices(R.id.radio_accounts, accounts.map { it.effectiveAccountName ?: it.accountName ?: "" })
            }, { showError(appComponent.actionErrorHandler.getErrorMessage(it, null)) }))
        disposables.add(repository.watchPayIdNameSuggestionList()
            .filter { it.model != null }
            .firstOrError()
            .observeOn(appComponent.mainScheduler)
            .subscribe({ wrapper ->
                names = wrapper.model!!.list
                showChoices(R.id.radio_pay_id_names, names)
            }, { showError(appComponent.actionErrorHandler.getErrorMessage(it, null)) }))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /** One choice a row, the first one chosen. */
    private fun showChoices(groupId: Int, labels: List<String>) {
        val group = findViewById<RadioGroup>(groupId)
        // Clearing first keeps the ids in step with the new list if this runs again.
        group.removeAllViews()
        labels.forEachIndexed { index, label ->
            group.addView(RadioButton(this).apply {
                // Ids start at 1: a group of three gets ids 1, 2 and 3, and chosen() maps them
                // back to indexes 0 to 2.
                id = index + 1
                text = label
            })
        }
        // An empty list leaves nothing checked.
        if (labels.isNotEmpty()) group.check(1)
    }

    /**
     * With nothing checked RadioGroup returns -1, so this yields -2 and getOrNull gives null.
     */
    private fun chosen(groupId: Int): Int = findViewById<RadioGroup>(groupId).checkedRadioButtonId - 1

    private fun onCreateClicked() {
        // A missing account or name returns without any message.
        val account = accounts.getOrNull(chosen(R.id.radio_accounts)) ?: return
        val name = names.getOrNull(chosen(R.id.radio_pay_id_names)) ?: return
        val appComponent = getAppComponent()
        showProgressDialog()
        disposables.add(appComponent.payIdRepository
            .registerPayId(CreatePayIdData(payId, account, name), appComponent.tokenProvider.getToken())
            .observeOn(appComponent.mainScheduler)
            .doFinally { hideProgressDialog() }
            .subscribe({ onRegistered(account) }, { error ->
                if (error is MfaActivityAction) {
                    activityLauncher.startActivityForResult(this,
                        ValrevanMfaChallengeActivity.createIntent(this, error.activityId, error.mfaAction), REQUEST_MFA)
                } else {
                    showError(appComponent.actionErrorHandler.getErrorMessage(error, null))
                }
            }))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MFA && resultCode == Activity.RESULT_OK) {
            // The account is taken from the current radio selection, and the registration request
            // is not sent again.
            accounts.getOrNull(chosen(R.id.radio_accounts))?.let { onRegistered(it) }
        }
    }

    /** The PayID shows as pending registration to its account until the bank's list has it. */
    private fun onRegistered(account: Account) {
        // Passes a copy of the intent's PayId whose linkedResourceId is the chosen account's
        // resourceId.
        getAppComponent().payIdRepository.deletePayId(payId.copy(linkedResourceId = account.resourceId))
        finish()
    }
}
