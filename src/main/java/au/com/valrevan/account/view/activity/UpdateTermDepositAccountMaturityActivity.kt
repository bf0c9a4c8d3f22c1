/*
 * Shows a list-based screen for changing a term deposit account's maturity, with a presenter
 * driving the content. The account arrives in the intent extras and is used to build the injection
 * component that supplies the presenter. The presenter pushes items through updateContent into the
 * ItemAdapter, which is also the diff callback returned by getSmootherImpl. While resumed, list
 * edits, option picks and clicks are forwarded to the presenter, and the submit menu item calls
 * loadCountries. showItemMessage opens an info dialog, and its dismissal finishes the activity.
 */
package au.com.valrevan.account.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.applyStatusBarColors
import app.injection.termdeposit.AccountPresenterFactory
import app.injection.termdeposit.TermDepositComponent
import app.list.diff.ItemDiffer
import app.account.presenter.CountryPickerPresenter
import app.ui.contract.ItemListView
import app.util.getAppComponent

import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.view.fragment.MacInfoDialogFragment
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle

import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import ui.listener.ImpactListenerAdapter

class UpdateTermDepositAccountMaturityActivity : BaseActivity(), ItemListView, MacInfoDialogFragment.DismissListener {

    /**
     * Assigned by TermDepositComponent in injectDependencies; being lateinit, any use before that
     * throws.
     */
    @Inject
    lateinit var presenter: CountryPickerPresenter

    @BindView(R.id.recycler_view)
    lateinit var recycleView: RecyclerView

    /**
     * This one instance serves both as the RecyclerView adapter and as the diff callback, so
     * presenter updates reach the same list that is displayed.
     */
    private val adapter = ItemAdapter()

    private fun injectDependencies() {
        // Null extras raise IllegalStateException here, while a bundle without the "account" key
        // fails the require in getAccountFromExtras with IllegalArgumentException.
        val account = intent.extras?.getAccountFromExtras()
            ?: throw IllegalStateException("Extras can not be null")

        // The account goes into the AccountPresenterFactory module, so the injected presenter is
        // built for this specific account.
        TermDepositComponent.builder()
            .appComponent(getAppComponent())
            .module(AccountPresenterFactory(account)).build()
            .inject(this)
    }

    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> {
        return adapter
    }

    private fun Bundle.getAccountFromExtras(): Account {
        require(containsKey("account")) { "You must user newInstance and provide an account" }
        // Reads the same "account" key that createIntent writes.
        return getSerializable("account") as Account
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so the presenter exists before the rest of onCreate and before
        // onResume attaches it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_term_deposit_maturity)
        // Binding must follow setContentView because recycleView is looked up in the inflated
        // layout.
        ButterKnife.bind(this, this)
        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener { onBackPressed() }
        }
        recycleView.layoutManager = LinearLayoutManager(this)
            .apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        recycleView.adapter = adapter
        applyStatusBarColors(R.color.bg_1, R.color.bg_1)
    }

    override fun finish() {
        super.finish()
        activityLauncher.bindActivity(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.update_maturity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the submit item is consumed here; any other item, such as navigation, falls through
        // to the superclass.
        return if (item.itemId == R.id.menu_submit_maturity) {
            presenter.loadCountries()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching the presenter and removing the click listener mirror onResume, so list events
        // reach the presenter only while it is attached.
        presenter.onDetach()
        adapter.removeOnItemClickListener()
    }

    public override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
        // A fresh listener is installed on each resume and forwards list events by adapter
        // position.
        adapter.setOnItemClickListener(object : ImpactListenerAdapter() {
            override fun onTextEdited(position: Int, text: String?) {
                presenter.onSearchChanged(text)
            }

            override fun onOptionSelected(position: Int, optionSelected: String) {
                presenter.setCountryData(position, optionSelected)
            }

            override fun onClick(position: Int) {
                presenter.onCountryClicked(position)
            }

        })
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter.update(items)
    }

    override fun showItemMessage(title: Int, subtitle: Int, message: String?) {
        // The title and subtitle are resource IDs, and the free-text message becomes the dialog's
        // second line.
        MacInfoDialogFragment.newInstance(
            MacInfoDialogFragment.DialogData(
                messageLine2 = message,
                iconId = R.drawable.ic_one_ui_status_success_64,
                titleId = title,
                messageId = subtitle
            )
        ).apply {
            isCancelable = true
        }.show(supportFragmentManager, "fragmentSuccess")
    }

    /**
     * Dismissing the info dialog closes this screen.
     */
    override fun onDismissed() {
        finish()
    }

    companion object IntentFactory {

        /**
         * Create an Intent to start this Activity with required parameters
         * @param context the current Context used to build the Intent
         * @param account the account whose maturity is updated
         * @return the Intent used to start this Activity
         */
        fun createIntent(context: Context, account: Account): Intent {
            // Packs the account as a Serializable under "account", which is the only way to pass
            // the require check in getAccountFromExtras.
            return Bundle().apply {
                putSerializable("account", account)
            }.let {
                Intent(context, UpdateTermDepositAccountMaturityActivity::class.java).putExtras(it)
            }
        }

    }

}
