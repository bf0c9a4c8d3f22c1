/*
 * Confirms a purchase built from a supplier, product, paying account, optional secondary account,
 * email and a category flag, all packed into one Serializable Data extra by createIntent. Before
 * the base onCreate runs, the extra is unpacked to build and inject the presenter. The presenter
 * is attached in onResume and detached in onPause. It drives the screen through the MfaView
 * callbacks: list content, next-button text, progress state, title, links, back navigation and
 * closing the flow. For a multi-factor challenge it starts a separate activity under REQCODE_MFA
 * and reads the result back through mfaResultSubject.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.common.StatusBarColors
import app.list.diff.ItemDiffer
import app.catalogue.injection.ConfirmPurchaseComponent
import app.catalogue.injection.PurchaseProductPresenterFactory
import java.io.Serializable
import javax.inject.Inject
import app.dashboard.listeners.DashboardItemListenerBase
import app.presenters.PurchaseBasePresenter
import reactive.subject.BehaviorSubject
import app.util.getAppComponent
import views.MfaView

class ConfirmPurchaseActivity : BaseActivity(), MfaView {
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val layoutNext by lazy { findViewById<View>(R.id.layout_next_button) }
    private val txtNext by lazy { findViewById<TextView>(R.id.txt_next) }
    private val btnNext by lazy { findViewById<View>(R.id.btn_next) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    private val adapter = ItemAdapter()

    companion object {
        private const val KEY_PURCHASE_DATA = "purchase_data"
        private const val KEY_EXTRAS_RESULT = "extras_result"
        // Matched in onActivityResult so that results from other requests are ignored.
        private const val REQCODE_MFA = 123

        fun createIntent(
            context: Context,
            supplier: Supplier,
            supplierProduct: SupplierProduct,
            account: Account,
            secondaryAccount: Account?,
            userEmail: String,
            takesCategory: Boolean
        ): Intent {
            val bundle = Bundle().apply {
                putSerializable(KEY_PURCHASE_DATA, Data(
                    supplier, supplierProduct, account, secondaryAccount, userEmail, takesCategory
                ))
            }
            return Intent(context, ConfirmPurchaseActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    /**
     * Each property is written along with the object, so Supplier, SupplierProduct and Account
     * must be serializable too, or putting the extra fails.
     */
    class Data(
        val supplier: Supplier,
        val supplierProduct: SupplierProduct,
        val account: Account,
        val secondaryAccount: Account?,
        val userEmail: String,
        val takesCategory: Boolean
    ) : Serializable

    @Inject
    lateinit var confirmPurchasePresenter: PurchaseBasePresenter

    private fun readPurchaseData() {
        // The cast throws if the extra is missing or of another type, so launch only through
        // createIntent.
        val purchaseData = intent.getSerializableExtra(KEY_PURCHASE_DATA) as Data
        ConfirmPurchaseComponent.newBuilder()
            .appComponent(getAppComponent(this))
            .confirmPurchaseModule(PurchaseProductPresenterFactory(
                purchaseData.supplier,
                purchaseData.supplierProduct,
                purchaseData.account,
                purchaseData.secondaryAccount,
                purchaseData.userEmail,
                purchaseData.takesCategory))
            .build()
            .inject(this)
    }

    override fun onBackPressed() {
        // The presenter decides what back does. It ends in navigateBack when leaving is allowed.
        confirmPurchasePresenter.onBackPressed()
    }

    override fun navigateBack() {
        // Calls the superclass directly, because calling the overridden onBackPressed would loop
        // back into the presenter.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so that the presenter exists for anything the
        // base class triggers.
        readPurchaseData()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_purchase)

        // The toolbar arrow uses the overridden onBackPressed, so it also goes through the
        // presenter.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.applyToolbarStyle()

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@ConfirmPurchaseActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = this@ConfirmPurchaseActivity.adapter
            // Item animation durations
            itemAnimator = DefaultItemAnimator().apply {
                removeDuration = 250L
                addDuration = 250L
                changeDuration = 150L
            }
        }

        // Tapping the whole next-button layout asks the presenter to confirm.
        layoutNext.setOnClickListener { confirmPurchasePresenter.confirm() }
        // 0xFFFFFFFF is opaque white as ARGB. toInt turns the Long into the Int the filter
        // expects, and SRC_IN recolours the spinner.
        progressBar.indeterminateDrawable.setColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_IN)

        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun shareUrl(url: String) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        // The share target is chosen through the system chooser, with a localised title.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.marketplace_share_egift_card_via))
        startActivity(shareIntent)
    }

    override fun onPause() {
        super.onPause()
        confirmPurchasePresenter.onDetach()
        // The click listener is removed here and set again in onResume, so taps only reach the
        // presenter while it is attached.
        adapter.removeOnItemClickListener()
    }

    public override fun onResume() {
        super.onResume()
        confirmPurchasePresenter.onAttach(this)

        // The two callbacks go to different actions: one shares the URL and the other opens it.
        adapter.setOnItemClickListener(object : DashboardItemListenerBase() {
            override fun onFilterRemoved(url: String) {
                confirmPurchasePresenter.shareDetails(url)
            }

            override fun onFilterAdded(url: String) {
                confirmPurchasePresenter.openLink(url)
            }
        })
    }

    override fun finishFlow() {
        // Closes this activity and those below it with the same affinity in the task, ending the
        // whole purchase flow.
        finishAffinity()
    }

    /**
     * The adapter itself is the diff callback, so list changes computed elsewhere are applied
     * straight to it.
     */
    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>> get() = adapter

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun setNextButtonText(btnText: String) {
        txtNext.text = btnText
    }

    override fun showProgress() {
        // The button and spinner swap places, which hides the button while work is in progress.
        btnNext.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        btnNext.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun setToolbarTitle(title: String) {
        toolbar?.title = title
    }

    override fun getToolbarId(): Int = R.id.toolbar_actionbar

    private val mfaResultSubject: BehaviorSubject<MfaRequestResult> =
        BehaviorSubject.createDefault(MfaRequestResult.Pending)

    override fun mfaResult(): BehaviorSubject<MfaRequestResult> = mfaResultSubject

    override fun activity(): Activity = this

    override fun showMfaChallenge(activityId: String, mfaAction: String) {
        val mfaChallengeIntent = ValrevanMfaChallengeActivity.createIntent(this, activityId, mfaAction)
        // The request code lets onActivityResult tell this result apart from others.
        activityLauncher.startActivityForResult(this, mfaChallengeIntent, REQCODE_MFA)
    }

    override fun getMfaCode(): String = getString(R.string.oops_something_went_wrong)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQCODE_MFA) {
            // A missing intent, missing extras or missing key is silently ignored, and values that
            // are not an MfaRequestResult are dropped. A valid result becomes the subject's latest
            // value.
            data?.extras?.getSerializable(KEY_EXTRAS_RESULT)?.let {
                if (it is MfaRequestResult) {
                    mfaResultSubject.onNext(it)
                }
            }
        }
    }
}
