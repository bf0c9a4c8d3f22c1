/*
 * Shows one PayID with its account name, and on the close button calls payIdRepository.updatePayId
 * for it with false. The PayID comes from the intent built by createIntent. The request runs as an
 * Rx chain held in a CompositeDisposable that onDestroy clears. An MfaActivityAction error opens
 * the MFA challenge under REQUEST_MFA, and a RESULT_OK from it ends through onClosed just like a
 * direct success, without sending the request again.
 */
package au.com.valrevan.banking.npp.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.mfa.MfaActivityAction
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.npp.model.PayId
import au.com.valrevan.view.BaseActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Closes a registered PayID, so that it no longer pays into its account; the bank may ask for an
 * MFA challenge first.
 */
class ClosePayIdActivity : BaseActivity() {

    companion object {
        /**
         * Matched in onActivityResult to pick out the MFA challenge's result.
         */
        private const val REQUEST_MFA = 1302

        fun createIntent(context: Context, payId: PayId, accountName: String?): Intent =
            Intent(context, ClosePayIdActivity::class.java)
                .putExtra("pay_id", payId)
                .putExtra("account_name", accountName)
    }

    /**
     * Read on first use in onCreate, where a missing extra makes the cast throw.
     */
    private val payId by lazy { intent.getSerializableExtra("pay_id") as PayId }
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_pay_id)
        findViewById<TextView>(R.id.txt_pay_id).text = payId.id
        // account_name may be null, which leaves the text empty.
        findViewById<TextView>(R.id.txt_pay_id_account).text = intent.getStringExtra("account_name")
        findViewById<TextView>(R.id.btn_close_pay_id).setOnClickListener { onCloseClicked() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing a request still in flight keeps its callbacks from reaching a destroyed
        // activity.
        disposables.clear()
    }

    private fun onCloseClicked() {
        val appComponent = getAppComponent()
        showProgressDialog()
        // linkedResourceId falls back to an empty string when null. doFinally hides the progress
        // dialog after success, error or disposal alike.
        disposables.add(appComponent.payIdRepository
            .updatePayId(payId.encryptedPayId, payId.type, payId.linkedResourceId.orEmpty(), false, appComponent.tokenProvider.getToken())
            .observeOn(appComponent.mainScheduler)
            .doFinally { hideProgressDialog() }
            .subscribe({ onClosed() }, { error ->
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
        // Any other result, such as a cancelled challenge, leaves the screen open with nothing
        // changed.
        if (requestCode == REQUEST_MFA && resultCode == Activity.RESULT_OK) onClosed()
    }

    /** The PayID shows as pending closure until the bank's list has it closed. */
    private fun onClosed() {
        getAppComponent().payIdRepository.updatePayIdStatus(payId, false)
        finish()
    }
}
