/*
 * Lists the PayIDs from payIdRepository.watchPayIdData as inflated rows and redraws the whole list
 * on each emission. The subscription lasts only from onResume to onPause. Each row's click depends
 * on its canAdd and canClose flags and opens CreatePayIdActivity or ClosePayIdActivity. One
 * message view below the rows shows either an error or the empty-list text.
 */
package au.com.valrevan.banking.npp.view.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.getAppComponent
import app.util.setVisibleIf
import au.com.afg.R
import au.com.valrevan.repository.npp.model.PayIdData
import au.com.valrevan.view.BaseActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * The customer's PayIDs (the menu's PayID entry), each with its status and the account it pays into.
 * An available PayID opens its creation, a registered one that can be closed opens its closure.
 */
class ManagePayIdActivity : BaseActivity() {

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_pay_id)
    }

    /**
     * Watched while the screen is in front, so a PayID created or closed behind it shows its new
     * status on return.
     */
    override fun onResume() {
        super.onResume()
        val appComponent = getAppComponent()
        disposables.add(appComponent.payIdRepository.watchPayIdData()
            .observeOn(appComponent.mainScheduler)
            .subscribe({ showPayIds(it) }, { showMessage(appComponent.actionErrorHandler.getErrorMessage(it, null)) }))
    }

    override fun onPause() {
        super.onPause()
        // Clearing here pairs with the subscribe in onResume, so returning to the screen never
        // leaves two subscriptions drawing the list.
        disposables.clear()
    }

    private fun showPayIds(data: PayIdData) {
        val list = findViewById<LinearLayout>(R.id.layout_pay_ids)
        // Old rows are dropped before each redraw, so rows never pile up across emissions.
        list.removeAllViews()
        // Each row is inflated against the list for its layout parameters but not attached,
        // because addView attaches it at the end of the loop.
        data.payIdAccounts.forEach { payIdAccount ->
            val row = layoutInflater.inflate(R.layout.item_pay_id, list, false)
            row.findViewById<TextView>(R.id.txt_pay_id).text = payIdAccount.payId.id
            row.findViewById<TextView>(R.id.txt_pay_id_status).text = payIdAccount.payId.status.statusDescription
            // A PayID with no account shows empty account text.
            row.findViewById<TextView>(R.id.txt_pay_id_account).text = payIdAccount.account?.effectiveAccountName
            // canAdd is tested first, so a row with both flags opens creation, and a row with
            // neither flag gets no click listener.
            when {
                payIdAccount.canAdd -> row.setOnClickListener {
                    activityLauncher.startActivity(this, CreatePayIdActivity.createIntent(this, payIdAccount.payId))
                }
                payIdAccount.canClose -> row.setOnClickListener {
                    activityLauncher.startActivity(this, ClosePayIdActivity.createIntent(this, payIdAccount.payId,
                        payIdAccount.account?.effectiveAccountName))
                }
            }
            list.addView(row)
        }
        val error = data.error
        // An error is shown even when rows were drawn. The empty text appears only when there is
        // no error, and with rows and no error the message view gets setVisibleIf(false).
        when {
            error != null -> showMessage(getAppComponent().actionErrorHandler.getErrorMessage(error, null))
            data.payIdAccounts.isEmpty() -> showMessage(getString(R.string.manage_pay_id_empty))
            else -> findViewById<View>(R.id.txt_pay_id_message).setVisibleIf(false)
        }
    }

    private fun showMessage(message: String) {
        findViewById<TextView>(R.id.txt_pay_id_message).apply {
            text = message
            setVisibleIf(true)
        }
    }
}
