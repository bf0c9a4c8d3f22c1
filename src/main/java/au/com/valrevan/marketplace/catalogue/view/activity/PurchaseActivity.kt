/*
 * Shows a supplier's purchase screen as a vertical list whose rows and button states come from an
 * injected ProductListPresenter, which drives the screen through the SupplierProductView methods.
 * The supplier and purchase flag travel in the launching intent built by newIntent and are read
 * back to build the presenter in onCreate. The presenter is attached and the adapter's click
 * listener installed in onResume, and both are removed in onPause, so row events reach the
 * presenter only while the screen is in front. Account selection runs as a child screen under
 * request code 200, and its result goes back to the presenter in onActivityResult.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.marketplace.catalogue.view.holder.EnterAmountPurchaseViewHolder
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.applyToolbarStyle
import app.util.KeyboardHelper
import app.util.getAppComponent
import app.list.diff.ItemDiffer
import app.common.StatusBarColors
import app.common.withHttpPrefix
import app.featureflags.FeatureFlag
import app.catalogue.injection.PurchaseComponent
import app.catalogue.injection.SupplierPresenterFactory
import app.dashboard.listeners.AccountDashboardListenerBase
import timber.log.Timber
import app.resources.Margins
import app.presenters.ProductListPresenter
import views.SupplierProductView

import javax.inject.Inject

import java.math.BigDecimal

class PurchaseActivity : BaseActivity(), SupplierProductView {
    /**
     * Set by injectDependencies, so nothing may touch it before onCreate has run that step.
     */
    @Inject lateinit var purchasePresenter: ProductListPresenter

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val rootLayout: View by lazy { findViewById<View>(R.id.layout_root) }
    private val txtNext: TextView by lazy { findViewById<TextView>(R.id.txt_next) }
    private val layoutNext: View by lazy { findViewById<View>(R.id.layout_next_button) }
    private val bgLayoutNext: View by lazy { findViewById<View>(R.id.layout_next_button_bg) }

    /**
     * The adapter renders the presenter's item list and is also handed back as the diff callback
     * in getSmootherImpl.
     */
    private val adapter = ItemAdapter()

    /**
     * Read from the intent on every access, not cached; if the "supplier" extra is absent the cast
     * of null to the non-null type throws.
     */
    val supplier: Supplier
        get() = intent.getSerializableExtra("supplier") as Supplier
    /**
     * Defaults to false when the launching intent lacks the "can_purchase" extra.
     */
    val canPurchase: Boolean
        get() = intent.getBooleanExtra("can_purchase", false)

    companion object {
        // The keys written here must match the ones the supplier and canPurchase getters read
        // back.
        fun newIntent(context: Context, supplier: Supplier, isCashbackAccount: Boolean): Intent =
                Intent(context, PurchaseActivity::class.java).apply {
                    val extras = Bundle().apply {
                        putSerializable("supplier", supplier)
                        // The caller's isCashbackAccount flag is stored under "can_purchase", so
                        // it surfaces later as canPurchase.
                        putBoolean("can_purchase", isCashbackAccount)
                    }
                    putExtras(extras)
                }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this).apply {
            setOrientation(1)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Add, remove and change animations all last 250 ms.
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        with (animator){
            removeDuration = 250L
            addDuration = 250L
            changeDuration = 250L
        }
        recyclerView.itemAnimator = animator
    }

    // Returns the on-screen y coordinate of the item at the given position, or 0 if it is not laid out
    private fun getItemY(position: Int): Int {
        val item = recyclerView.layoutManager?.findViewByPosition(position)
        return if (item != null) {
            val itemLocationOnScreen = IntArray(2)
            item.getLocationOnScreen(itemLocationOnScreen)
            Timber.tag("PurchaseActivity").d("onItemRangeChanged at %d with w:%d and h:%d:", position, item.width, item.height)
            // getLocationOnScreen fills x at index 0 and y at index 1, so only the vertical screen
            // position is returned.
            itemLocationOnScreen[1]
        } else {
            Timber.tag("PurchaseActivity").d("onItemRangeChanged: null")
            0
        }
    }

    private fun injectDependencies() {
        // Builds the presenter from this screen's supplier, its purchase flag and the
        // marketplace-custom feature flag key, then injects it into purchasePresenter.
        PurchaseComponent.newBuilder()
            .appComponent(getAppComponent())
            .purchaseModule(SupplierPresenterFactory(this.supplier,this.canPurchase,FeatureFlag.MARKETPLACE_CUSTOM.key))
            .build()
            .inject(this)
    }

    override fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.withHttpPrefix()))
        startActivity(intent)
    }

    override fun getToolbarId(): Int = R.id.toolbar_actionbar

    /**
     * Only clears focus when the holder at that position is an EnterAmountPurchaseViewHolder that
     * is currently bound; otherwise nothing happens.
     */
    override fun clearSearchFocus(position: Int) {
        (recyclerView.findViewHolderForAdapterPosition(position) as? EnterAmountPurchaseViewHolder)?.txtSearch?.clearFocus()
    }

    override fun showProductDetails(supplier: Supplier, supplierProduct: SupplierProduct,
                                    cashFrom: Account, cashTo: Account?, userEmail: String, isCashbackAccount: Boolean) {
        ConfirmPurchaseActivity
                .createIntent(
                        this, supplier, supplierProduct, cashFrom, cashTo, userEmail, isCashbackAccount
                )
                .let { activityLauncher.startActivity(this, it) }
    }

    override fun showLimitDetails(position: Int, accountId: String, isCashbackAccount: Boolean,
                                  isResultAllFields: Boolean, cardHeaderDelay: Long) {
        // The item's y is measured only after cardHeaderDelay has passed, so it reflects the
        // layout at launch time, not when the presenter asked.
        handler.postDelayed({
            val itemY = getItemY(position)
            val selectAccountIntent = AccountSelectionActivity.newIntent(this, accountId, itemY,
                    isCashbackAccount, isResultAllFields)
            val resultAccountSelected = AccountSelectionActivity::class.java.name
            activityLauncher.setResultListener(resultAccountSelected, Margins.NoMargins())
            // Request code 200 is what onActivityResult checks to route the chosen account back to
            // the presenter.
            activityLauncher.startActivityForResult(this, selectAccountIntent, 200)
        }, cardHeaderDelay)
    }

    override fun showContent() {
        rootLayout.animate().alpha(1f)
    }

    override fun setNextButtonText(text: String) {
        txtNext.text = text
    }

    override fun setNextEnabled(enabled: Boolean) {
        layoutNext.isEnabled = enabled
        // A disabled button stays visible but dimmed to 65% opacity, and its background switches
        // to the disabled colour.
        layoutNext.alpha = if (enabled) 1f else 0.65f
        bgLayoutNext.background = ContextCompat.getDrawable(
            this,
            if (enabled) au.com.afg.R.color.one_ui_button_primary_bg else au.com.afg.R.color.one_ui_button_primary_bg_disabled
        )
    }

    override fun hideContent() {
        // Content is dimmed to 20% rather than hidden, and showContent restores full opacity.
        rootLayout.animate().alpha(0.2f)
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }

    override fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> {
        return adapter
    }

    override fun setToolbarTitle(title: String) {
        toolbar?.setTitle(title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the account selection screen, handled whether confirmed or cancelled
        if (requestCode == 200 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            // With no result data the account id is null, and the cashback flag comes out false
            // because comparing a null result with true gives false.
            purchasePresenter.onProductSelectionChanged(
                    data?.getStringExtra("account_id"), data?.getBooleanExtra("is_cashback_account", false) == true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so purchasePresenter is set before any later lifecycle step
        // can use it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.applyToolbarStyle()
        setupRecyclerView()

        // The Next button forwards its clicks to the presenter's onClearClick.
        layoutNext.setOnClickListener {
            purchasePresenter.onClearClick()
        }
        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1, au.com.afg.R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and clearing the listener stops row events and view updates while the
        // screen is not in front.
        purchasePresenter.onDetach()
        adapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        purchasePresenter.onAttach(this)
        // Each row callback is forwarded to one presenter method, and this listener is created
        // anew on every resume.
        adapter.setOnItemClickListener(object : AccountDashboardListenerBase() {
            override fun onUrlClicked(url: String) {
                purchasePresenter.onSearchQueryChanged(url)
            }

            override fun showAmount(amount: BigDecimal) {
                purchasePresenter.onMinPriceChanged(amount)
            }

            override fun setFlag(productValue: Int, isDontKnowValue: Boolean) {
                purchasePresenter.onItemToggled(productValue, isDontKnowValue)
            }

            override fun onClickClearSearch() {
                purchasePresenter.onConfirmClick()
            }

            override fun onClickCustomSupplierCard() {
                purchasePresenter.onCancelClick()
            }

            override fun onClickSupplierCard(productValue: BigDecimal) {
                purchasePresenter.onMaxPriceChanged(productValue)
            }

            override fun onPurchaseTypeTabChanged(productValue: Int) {
                purchasePresenter.onItemRemoved(productValue)
            }
        })
    }

    override fun openHelpPage(productValue: Int) {
        // Only hides the keyboard; productValue is not used.
        KeyboardHelper.hideKeyboard(this, null)
    }
}
