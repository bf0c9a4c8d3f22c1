/*
 * Shared base for single-fragment wealth screens. onCreate builds a WealthAccountComponent from
 * the Account in the intent extras and injects this activity. It then inflates
 * activity_wealth_base, styles the toolbar and status bar, and finally calls loadContent and
 * setupTitle. Subclasses override those two empty hooks to place their fragment in
 * fragment_container and set the title, and fragments obtain the component through getComponent.
 */
package au.com.valrevan.banking.wealth.view.activity

import android.os.Bundle
import android.view.View
import app.common.StatusBarColors
import app.util.getAppComponent
import app.wiring.WealthAccountComponent
import app.wiring.WealthPresenterFactory
import app.wiring.WealthViewInjector
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.fragment.BaseWealthAccountFragment
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle

open class WealthBaseActivity : BaseActivity(), BaseWealthAccountFragment.BaseAccountListener {

    private lateinit var mWealthAccountDetailsUsecaseComponent: WealthViewInjector

    private fun initComponent() {
        val extras = intent.extras ?: throw IllegalArgumentException("extras can not be null")
        val account = getAccountFromExtras(extras)
                ?: throw IllegalArgumentException("Account can not be null")
        mWealthAccountDetailsUsecaseComponent = WealthAccountComponent
                .builder()
                .appComponent(getAppComponent(this))
                .wealthModule(WealthPresenterFactory(account))
                .build()
        mWealthAccountDetailsUsecaseComponent.injectWealthActivity(this)
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    private fun getAccountFromExtras(bundle: Bundle): Account? {
        // Launches must carry an "account" extra, as the subclasses' createIntent helpers put it;
        // without it onCreate throws.
        if (!bundle.containsKey("account")) {
            throw IllegalArgumentException("You must use newInstanceTo() to create this fragment")
        }
        return bundle.getSerializable("account") as Account?
    }

    override fun getToolbarId() = R.id.toolbar_actionbar

    override fun getComponent() = mWealthAccountDetailsUsecaseComponent

    open fun loadContent() {

    }

    open fun setupTitle() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built before super.onCreate so getComponent works from the start. The
        // hooks run last, after setContentView, because they need fragment_container to exist.
        initComponent()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wealth_base)
        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener { view -> onNavigationClick(view) }
        }
        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)

        loadContent()
        setupTitle()
    }

    override fun showSnackBarMessage(message: String) = showSnackBar(message)
}
