/*
 * Shows the corporate actions of one account in the shared recycler list screen, driven by an
 * injected AssetActionsPresenter. The account travels as a serializable "account" extra written by
 * newIntent, and onCreate reads it and builds the dependency component before the base class
 * setup, so the presenter is bound to that account before anything uses it. startObserving and
 * stopObserving attach and detach the presenter, onRefresh asks it to reload, and loadData routes
 * list clicks back to it.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.RecyclerListActivity
import app.wealth.history.ExtendedListView
import app.util.getAppComponent
import javax.inject.Inject
import app.views.DashboardItemClickAdapter
import app.wealth.details.AssetActionsPresenter
import app.common.applyStatusBarColors
import app.wiring.CorporateActionsComponent
import app.wiring.PortfolioPresenterFactory
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem

class CorporateActionsActivity : RecyclerListActivity(), ExtendedListView {

    @Inject
    lateinit var corporateActionsPresenter: AssetActionsPresenter

    /**
     * Throws when the "account" key is absent, so a screen started without newIntent fails at
     * once; a key that is present but holds null still returns null, which the caller rejects with
     * its own exception.
     */
    private fun getAccountFromExtras(extras: Bundle): Account? {
        if (!extras.containsKey("account")) {
            throw IllegalArgumentException("You must use newInstanceTo() to create this activity")
        }
        return extras.getSerializable("account") as Account?
    }

    /**
     * for dependency injection in the class
     * */
    private fun injectDependencies() {

        // Both checks throw instead of finishing the activity, so missing extras crash the screen
        // at creation.
        val extras: Bundle = intent.extras
            ?: throw IllegalArgumentException("Extras can not be null")

        val account = getAccountFromExtras(extras)
                ?: throw IllegalArgumentException("Account can not be null")

        // Passing the account into PortfolioPresenterFactory ties the injected presenter to this
        // one account; the corporateActionsPresenter field is only set once inject(this) returns.
        CorporateActionsComponent.builder()
            .appComponent(getAppComponent(this))
            .corporateActionsModule(PortfolioPresenterFactory(account))
            .build()
            .inject(this)
    }

    override fun showDialogMessage(actionId: String, accountId: String) {}

    override fun onRefresh() {
        corporateActionsPresenter.loadAssets()
    }

    override fun hideSwipeRefreshLayout() {
        hideLoading()
    }

    /**
     * The list adapter itself serves as the diff callback, so computed item changes are applied
     * straight to it.
     */
    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> = adapter

    override fun loadData() {
        // Corporate action rows pass their action id to onAssetSelected, while other clicks pass
        // the view id to onClick.
        adapter.setOnItemClickListener(object : DashboardItemClickAdapter() {
            override fun onCorporateActionClick(corporateActionId: String) {
                corporateActionsPresenter.onAssetSelected(corporateActionId)
            }

            override fun onClick(viewId: Int) {
                corporateActionsPresenter.onClick(viewId)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already set if any
        // override is reached during the base setup; otherwise reading it would throw.
        injectDependencies()

        super.onCreate(savedInstanceState)

        //Set the colour of the status bar
        applyStatusBarColors(R.color.bg_1, R.color.bg_1)
    }

    override fun startObserving() {
        corporateActionsPresenter.onAttach(this)
    }

    override fun stopObserving() {
        corporateActionsPresenter.onDetach()
    }

    override fun showProgressBar() {
        showError()
    }

    companion object {
        /**
         * The account is stored under the same "account" key that getAccountFromExtras checks, and
         * putSerializable only accepts it because Account is Serializable.
         */
        fun newIntent(context: Context, account: Account): Intent {
            val bundle = Bundle()
            bundle.putSerializable("account", account)
            val intent = Intent(context, CorporateActionsActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
