/*
 * Shows one data-sharing consent: onCreate injects the presenter, reads the TalviVex passed in the
 * launch intent and sets the toolbar title. The presenter is attached in subscribeData and
 * detached in unsubscribeData, and drives the screen through the TalviVexView callbacks.
 * showConsentDetails puts the consent's shared scopes into a bottom sheet, showConsentScreen
 * reveals the stop-sharing button, and setConsentEnabled and showError both open
 * CdrSharingDisclosureUpdateActivity with the held TalviVex. getConsent hands that same TalviVex
 * back to the presenter, so it can only be used after onCreate has assigned it.
 */
package au.com.valrevan.banking.securitysettings.cdr.details.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.securitysettings.R
import au.com.afg.securitysettings.R.id as ViewIds
import au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items.CdrSharedFooterItem
import au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items.CdrSharedInfoHeaderItem
import au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items.CdrSharedInfoItem
import au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items.CdrSharedInfoNothingToSeeItem
import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import bottomsheet.BottomSheetHelper
import talvivex.TalviVexView
import app.cdr.DaggerCdrComponent
import cdr.consent.TalviVexPresenterBase
import com.google.android.material.appbar.AppBarLayout
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.TalviVexDetails
import app.util.getAppComponent
import javax.inject.Inject
import app.intent.openLinkFromActivity

class TalviVexDetailsActivity : DashboardListActivity(), TalviVexView {

    /**
     * Filled by initInjection; reading it before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: TalviVexPresenterBase

    override val recyclerView: RecyclerView by lazy { findViewById(ViewIds.recyclerView) }
    protected val progressBar: ProgressBar by lazy { findViewById(ViewIds.progress_bar) }
    override val appbar: AppBarLayout by lazy { findViewById(ViewIds.appbar) }
    private val btnTalviVexStopSharing: TextView by lazy { findViewById(ViewIds.btnTalviVexStopSharing) }
    /**
     * Assigned from the intent extra in onCreate; getConsent, the stop-sharing click handler and
     * showError all read it and throw if it is read before that assignment.
     */
    lateinit var talviVex: TalviVex

    override fun getConsent(): TalviVex = talviVex

    override fun getLayoutResId() = R.layout.activity_cdr_consent_details

    /**
     * Builds the Dagger component on top of the application component and injects this activity,
     * which sets presenter.
     */
    private fun initInjection() {
        DaggerCdrComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .injectTalviVexDetails(this)
    }

    /**
     * Pairs with unsubscribeData: the presenter is attached to this view here and detached there.
     */
    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    override fun showLoading() {
        val content = arrayListOf<BaseBottomSheetItem>()
        content.add(BaseBottomSheetItem(sheetId = 1, title = R.string.cdr_data_sharing_disabled_body))

        BottomSheetHelper().show(activity = this, title = getString(R.string.cdr_data_sharing_disabled), sheetModelList = content, isNewStyle = true)
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun navigateBack() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * The sheet content depends only on the scopes: with two scopes it gets a header, two
     * CdrSharedInfoItem rows and a footer, four items in all; a null consentInfo, null scopes or
     * an empty list give a single nothing-to-see item.
     */
    override fun showConsentDetails(talviVex: TalviVex, talviVexDetails: TalviVexDetails) {
        val content = arrayListOf<BaseItem<*, *>>()

        val scopes = talviVexDetails.consentInfo?.scopes
        if (!scopes.isNullOrEmpty()) {
            content.add(CdrSharedInfoHeaderItem(getString(R.string.cdr_information_shared)))
            val scopeItems = scopes.map { CdrSharedInfoItem(it) }
            content.addAll(scopeItems)
            // The footer's link callback opens the URL and then dismisses the sheet shown below.
            content.add(CdrSharedFooterItem(talviVex = talviVex) { url ->
                openLinkFromActivity(url)
                BottomSheetHelper.dismiss(this@TalviVexDetailsActivity)
            })
        } else {
            content.add(CdrSharedInfoNothingToSeeItem())
        }

        BottomSheetHelper().show(activity = this, sheetModelList = content, isNewStyle = true)
    }

    override fun showConsentScreen() {
        btnTalviVexStopSharing.visibility = View.VISIBLE
    }

    override fun setConsentEnabled(enabled: Boolean) {
        // Each call replaces the listener, so a tap uses the enabled value from the latest call
        // and reads talviVex at tap time.
        btnTalviVexStopSharing.setOnClickListener {
            val intent = CdrSharingDisclosureUpdateActivity.createStopSharingIntent(this, talviVex, enabled)
            activityLauncher.startActivity(this, intent)
        }
    }

    /**
     * Opens the same screen as the stop-sharing button, but with the enabled argument fixed to
     * false and the account resource id added.
     */
    override fun showError(accountResourceId: String) {
        val intent = CdrSharingDisclosureUpdateActivity.createStopSharingIntent(this, talviVex, false, accountResourceId)
        activityLauncher.startActivity(this, intent)
    }

    override fun onRefresh() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so presenter is already set if the base class reaches it
        // during its own onCreate.
        initInjection()
        super.onCreate(savedInstanceState)

        // The cast throws when the extra is missing or not a TalviVex, so this activity has to be
        // started with an intent from createIntent.
        talviVex = intent.getSerializableExtra(KEY_CONSENT) as TalviVex
        setToolbarTitle(getString(R.string.cdr_shared_data))
    }

    companion object {

        private const val KEY_CONSENT = "KEY_CONSENT"

        /**
         * Stores the consent under KEY_CONSENT, the key onCreate reads back with
         * getSerializableExtra.
         */
        fun createIntent(context: Context, talviVex: TalviVex): Intent {
            val intent = Intent(context, TalviVexDetailsActivity::class.java)
            intent.putExtra(KEY_CONSENT, talviVex)
            return intent
        }
    }
}
