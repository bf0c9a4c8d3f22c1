/*
 * Lets the user pick accounts from a list passed in the launching intent and returns the outcome
 * to the caller as an activity result. createIntent stores the filter in the companion and puts
 * the accounts in the extras. onCreate reads both and uses them to build the injected presenter.
 * From then on the presenter drives the screen through the AccountListView callbacks, while taps,
 * the select-all action and done are forwarded back to it. Even back navigation goes through the
 * presenter, which ends the screen by calling showAccounts (RESULT_OK with the list) or
 * showContent (RESULT_CANCELED).
 */
package au.com.valrevan.reports.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import app.common.StatusBarColors
import app.reports.di.AccountListPresenterFactory
import app.reports.di.DaggerAccountPickerModule
import app.dashboard2.NoOpDashboardListener
import report.options.presenter.AccountPickerPresenter
import app.util.getAppComponent
import app.util.toArrayList
import app.presenter.view.AccountListView
import javax.inject.Inject

class AccountPickerActivity : BaseActivity(), AccountListView {

    @Inject lateinit var presenter: AccountPickerPresenter

    @BindView(R.id.txt_toolbar_title) lateinit var txtTitle: TextView
    @BindView(R.id.txt_action) lateinit var txtAction: TextView
    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView

    private val itemAdapter = ItemAdapter()

    companion object {
        // Handed over statically because a function cannot travel in the intent extras
        private var accountFilter: Account.() -> Boolean = { true }

        fun createIntent(context: Context, accountList: List<Account>, filter: Account.() -> Boolean): Intent {
            accountFilter = filter
            val intent = Intent(context, AccountPickerActivity::class.java)
            intent.putExtra("accounts", accountList.toArrayList())
            return intent
        }
    }

    private fun initComponent() {
        // The safe cast yields null both when the extra is missing and when it is not an
        // ArrayList; element types are not checked.
        val accounts: ArrayList<Account>? = intent.extras?.getSerializable("accounts") as? ArrayList<Account>
        if (accounts == null) {
            throw IllegalArgumentException("A report must be provided")
        }

        // Runs before super.onCreate in onCreate, so presenter is already injected when the rest
        // of onCreate and the lifecycle callbacks use it.
        DaggerAccountPickerModule
            .builder()
            .appComponent(getAppComponent())
            .module(AccountListPresenterFactory(accounts, accountFilter))
            .build()
            .inject(this)
    }

    override fun showLoading() {
        txtAction.visibility = View.VISIBLE
    }

    override fun getBackgroundColorRes(): Int = R.color.status_bar_clear

    override fun showAccounts(accountList: List<Account>) {
        // The caller reads this list back under the same "accounts" key when the result is
        // RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("accounts", accountList.toArrayList()) })
        // Calls the base implementation directly, because this class's onBackPressed only forwards
        // to the presenter and would not close the screen.
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    override fun hideLoading() {}

    override val smootherImpl get() = itemAdapter

    override fun showEmpty() {
        txtAction.visibility = View.GONE
    }

    override fun showContent() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    override fun showError() {}

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        // Back does not close the screen itself; closing happens only once the presenter calls
        // showAccounts or showContent.
        presenter.onRetry()
    }

    @OnClick(R.id.txt_action)
    fun onClickAction() {
        presenter.selectAllAccounts()
    }

    @OnClick(R.id.img_back)
    fun onClickBack() {
        presenter.onRetry()
    }

    @OnClick(R.id.txt_done)
    fun onClickDone() {
        presenter.showSelectedAccounts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_picker)
        ButterKnife.bind(this)
        txtTitle.setText(R.string.title_activity_select_account)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(itemAdapter)

        StatusBarColors.applyStatusBarColors(
            activity = this,
            statusColorRes = R.color.bg_1,
            navColorRes = R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        // The presenter is attached only between onResume and onPause, and the click listener is
        // removed here, so list taps never reach a detached presenter.
        presenter.onDetach()
        itemAdapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        itemAdapter.setOnItemClickListener(object : NoOpDashboardListener() {
            override fun onClick(position: Int) {
                // position is the adapter position, passed straight to the presenter.
                presenter.toggleAccount(position)
            }
        })
    }
}
