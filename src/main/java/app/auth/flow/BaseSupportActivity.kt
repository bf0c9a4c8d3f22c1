/*
 * Support screen with forgot-MAC, forgot-password and help buttons, each of which forwards to an
 * injected RecoveryOptionsPresenter. The presenter is bound to this view only between onResume and
 * onPause. Its ItemListView calls map onto the UI: showItems opens a bottom sheet whose selection
 * goes back to the presenter, showTitle dials a number, showError opens a URI, setRefreshing and
 * setLoading toggle the password and MAC buttons, and onLoadComplete finishes the activity.
 */
package app.auth.flow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.intent.dialFromActivity
import app.onboarding2.RecoveryOptionsPresenter
import app.util.setVisibleIf
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.view.BaseActivity
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import javax.inject.Inject
import recover.view.ItemListView
import resource.ids.R

/**
 * Base activity offering the forgot-MAC, forgot-password and support options.
 */
abstract class BaseSupportActivity : BaseActivity(), ItemListView {

    /**
     * Set during the subclass's injectDependencies, which must happen before onResume first calls
     * onAttach.
     */
    @Inject
    lateinit var presenter: RecoveryOptionsPresenter

    private val btnMac: Button by lazy { findViewById(R.id.btn_mac) }
    private val btnPassword: Button by lazy { findViewById(R.id.btn_password) }

    abstract fun injectDependencies()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support)

        // The MAC button label comes from forgot_item_format, with mac_label filled in as its
        // argument.
        btnMac.text = resources.getString(R.string.forgot_item_format, resources.getString(R.string.mac_label))

        findViewById<View>(R.id.img_back).setOnClickListener { onBackButtonClicked(it) }
        findViewById<View>(R.id.btn_help).setOnClickListener { onHelpClicked(it) }
        findViewById<View>(R.id.btn_mac).setOnClickListener { onMacButtonClicked(it) }
        findViewById<View>(R.id.btn_password).setOnClickListener { onPasswordButtonClicked(it) }
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * A new BottomSheetHelper is made on each call, and the callback keeps that instance so it can
     * dismiss it.
     */
    override fun showItems(items: List<BaseItem<*, *>>) {
        val dialog = BottomSheetHelper()
        dialog.show(this,
            "Support",
            sheetModelList = items,
            item = SupportSheetCallback(dialog,
                this@BaseSupportActivity)
        )
    }

    /**
     * The string is passed straight to dialFromActivity as the number to dial.
     */
    override fun showTitle(phoneNumber: String) {
        dialFromActivity(phoneNumber)
    }

    /**
     * The link is parsed as a URI and handed to an ACTION_VIEW intent.
     */
    override fun showError(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * The password button's visibility follows the flag through setVisibleIf.
     */
    override fun setRefreshing(refreshing: Boolean) {
        btnPassword.setVisibleIf(refreshing)
    }

    override fun setLoading(loading: Boolean) {
        btnMac.setVisibleIf(loading)
    }

    override fun onLoadComplete() {
        finishAndNotify()
    }

    override fun applyWindowStyle() {
        applyStatusBarStyle()
    }

    private fun onBackButtonClicked(view: View) {
        presenter.onBackPressed()
    }

    /**
     * super.onBackPressed is never called, so both back paths leave closing entirely to the
     * presenter, for example through onLoadComplete.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    private fun onHelpClicked(view: View) {
        presenter.showOptions()
    }

    private fun onMacButtonClicked(view: View) {
        presenter.onForgotMacClicked()
    }

    private fun onPasswordButtonClicked(view: View) {
        presenter.onForgotPasswordClicked()
    }

    private class SupportSheetCallback(
        private val helper: BottomSheetHelper,
        private val activity: BaseSupportActivity
    ) : DefaultDashboardListener() {

        /**
         * Dismisses the sheet first, then reports the tapped index to the presenter.
         */
        override fun onItemSelected(index: Int) {
            helper.dismiss()
            activity.presenter.onOptionSelected(index)
        }
    }
}
