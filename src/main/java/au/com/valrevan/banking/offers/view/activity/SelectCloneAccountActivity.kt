/*
 * Lists accounts that can be cloned and returns the user's choice to the caller as an activity
 * result. The presenter is built from the intent extras that createIntent writes. It pushes list
 * updates through the adapter it receives from getSmootherImpl and drives the progress bar. Item
 * clicks and the presenter link are set up in onResume and removed in onPause, so selections reach
 * the presenter only while the activity is resumed.
 */
package au.com.valrevan.banking.offers.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.offers.R
import au.com.afg.R as AppR
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.widget.applyToolbarStyle
import dashboard.click.DashboardClickAdapterBase
import app.offers.AccountSummaryView2
import di.AccountSelectInjectors
import app.list.diff.ItemDiffer
import app.util.getAppComponent
import javax.inject.Inject
import app.di.factory.OfferInteractorFactory
import app.offers.flow.AccountSelectPresenter
import app.common.StatusBarColors

/**
 * Activity for selecting an account to clone.
 */
class SelectCloneAccountActivity : BaseActivity(), AccountSummaryView2 {
    @Inject lateinit var presenter: AccountSelectPresenter
    override fun getToolbarId(): Int = R.id.toolbar_actionbar
    lateinit var recyclerView: RecyclerView
    private val progressBar: View? by lazy { findViewById<View>(R.id.layout_progress_bar) }

    /**
     * Created with the activity and also handed to the presenter as its diff callback through
     * getSmootherImpl, so list updates go straight into this adapter.
     */
    private val adapter: ItemAdapter = ItemAdapter()
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so the presenter is assigned before the done button and back
        // handling can reach it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_clone_account)
        recyclerView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.apply {
            layoutManager = manager
            adapter = this@SelectCloneAccountActivity.adapter
            // The divider between rows uses suggestion_divider when that drawable resolves;
            // otherwise the decoration keeps its default.
            addItemDecoration(DividerItemDecoration(context, manager.orientation).apply {
                ContextCompat.getDrawable(context, AppR.drawable.suggestion_divider)?.let { setDrawable(it) }
            })
        }
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.applyToolbarStyle()
        findViewById<View>(R.id.txt_done).setOnClickListener {
            presenter.openAccountDetails()
        }
        StatusBarColors.applyStatusBarColors(this, AppR.color.bg_1, AppR.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener keeps clicks from reaching the presenter after it is detached.
        adapter.removeOnItemClickListener()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        adapter.setOnItemClickListener(object : DashboardClickAdapterBase() {
            override fun onAccountSelected(account: Account) {
                presenter.selectAccount(account)
            }
        })
    }

    fun injectDependencies() {
        // Bundle.getBoolean returns false for a missing key, so this throws only when the intent
        // has no extras at all. createIntent always writes both keys.
        val cloneSingleAccounts = intent.extras?.getBoolean("clone_single_account")
            ?: throw IllegalArgumentException("You must user createIntent and provide cloneSingleAccounts")
        // A missing account becomes a null Account.
        val selectedAccount = intent.extras?.getSerializable("selected_account")
        AccountSelectInjectors.builder()
            .appComponent(getAppComponent())
            .offerInteractorFactory(OfferInteractorFactory(cloneSingleAccounts, selectedAccount as Account?))
            .build()
            .openCloneAccountSelection(this)
    }

    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> {
        return adapter
    }

    override fun showProgressBar() {
        // progressBar is null when the layout has no such view, and then these calls do nothing.
        progressBar?.show()
    }

    override fun hideAccounts() {
        progressBar?.hide()
    }

    override fun onAccountSelected() {
        finishAndNotify()
    }

    override fun showSelectedAccount(account: Account?) {
        // Returns the chosen account, possibly null, under the same selected_account key used for
        // input, sets RESULT_OK and finishes.
        Intent().apply {
            putExtra("selected_account", account)
            setResult(RESULT_OK, this)
            finish()
            activityLauncher.bindActivity(this@SelectCloneAccountActivity)
        }
    }

    companion object {

        /**
         * Writes exactly the two extras that injectDependencies reads.
         */
        fun createIntent(context: Context, cloneSingleAccounts: Boolean, account: Account?): Intent {
            return Intent(context, SelectCloneAccountActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("clone_single_account", cloneSingleAccounts)
                    putSerializable("selected_account", account)
                })
            }
        }
    }
}
