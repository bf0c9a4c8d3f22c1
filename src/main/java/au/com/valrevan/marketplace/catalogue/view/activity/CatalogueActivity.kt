/*
 * Hosts the gift-card catalogue screen and acts as the view for a TransactionPresenter, which it
 * builds through a CatalogueComponent before anything else runs. The presenter is attached in
 * onResume and detached in onPause, and the adapter's click listener follows the same pairing, so
 * row callbacks only reach the presenter while it holds this view. Tab positions, whether the user
 * picks a tab or the presenter calls one of the select…Tab methods, are pushed into one subject.
 * The presenter replies through updateContent, the loading calls, the navigation calls and
 * showError.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.marketplace.model.MarketplaceTransaction
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.view.BaseActivity
import app.catalogue.injection.ArchiveFeaturePresenterFactory
import app.catalogue.injection.CatalogueComponent
import app.dashboard.listeners.DashboardListenerBase
import app.dialog.MarketplaceInfoDialogFragment
import app.featureflags.FeatureFlag
import app.list.diff.ItemDiffer
import app.presenters.TransactionPresenter
import app.util.getAppComponent
import com.google.android.material.tabs.TabLayout
import views.SupplierListView
import javax.inject.Inject

/**
 * The gift-card catalogue: a markets tab (categories and featured suppliers), a my cards tab
 * (purchased gift cards) and an archived tab. The selected tab position (0, 1 or 2) goes to the
 * presenter through supplierCounts().
 */
class CatalogueActivity : BaseActivity(), SupplierListView {
    /**
     * Set by inject() in injectDependencies; it is lateinit, so reading it before onCreate has
     * injected it would throw.
     */
    @Inject
    lateinit var cataloguePresenter: TransactionPresenter

    /**
     * Each view is looked up on its first read and then kept, so that read must come after
     * setContentView; the first reads happen in onCreate, after that call.
     */
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val swipeContainer: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeContainer) }
    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
    /**
     * Created with the activity and kept for its whole life; the same instance is also handed out
     * as smootherImpl.
     */
    private val adapter = ItemAdapter()
    /**
     * Carries tab positions 0 to 2, from both the user's taps and selectTab, to whoever subscribes
     * through supplierCounts().
     */
    private val tabSelection: reactive.subject.BehaviorSubject<Int> = reactive.subject.BehaviorSubject.create()

    private fun injectDependencies() {
        CatalogueComponent.newBuilder()
            .appComponent(getAppComponent())
            .catalogueModule(ArchiveFeaturePresenterFactory(false, FeatureFlag.MARKETPLACE.key, false, false))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and every other step, so cataloguePresenter is set by the
        // time any later code could use it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalogue)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        setTitle(R.string.marketplace_title)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Tabs are added in this order, which gives the positions 0, 1 and 2 that
        // selectMarketsTab, selectMyCardsTab and selectArchivedTab rely on.
        listOf(R.string.marketplace_tab_markets, R.string.marketplace_tab_my_cards, R.string.marketplace_tab_archived)
            .forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a change of tab emits here; reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = tabSelection.onNext(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        swipeContainer.setOnRefreshListener { cataloguePresenter.onDetach2() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.marketplace_info).setOnMenuItemClickListener {
            cataloguePresenter.onRefresh()
            true
        }
        // Returning true lets the menu show.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Attaching here and detaching in onPause ties the presenter to the part of the lifecycle
        // when the screen is in the foreground.
        cataloguePresenter.onAttach(this)
        // Set again on each resume because onPause removes it; each callback forwards its
        // arguments unchanged to one presenter method.
        adapter.setOnItemClickListener(object : DashboardListenerBase() {
            override fun onClick(position: Int) = cataloguePresenter.onClick(position)
            override fun showText(text: String) = cataloguePresenter.onSupplierSelected(text)
            override fun onSearchTermChanged(searchTerm: String) = cataloguePresenter.onSearch(searchTerm)
            override fun showLoading() = cataloguePresenter.onLoadMore()
            override fun showTransaction(transaction: MarketplaceTransaction) = cataloguePresenter.onTransactionSelected(transaction)
            override fun setFavouriteState(id: String, favourite: Boolean) = cataloguePresenter.onAccountFilterChanged(id, favourite)
            override fun setEnabledState(id: String, enabled: Boolean) = cataloguePresenter.onCategoryChanged(id, enabled)
            override fun showSupplier(supplier: Supplier, enabled: Boolean) = cataloguePresenter.onSupplierChanged(supplier, enabled)
        })
    }

    override fun onPause() {
        super.onPause()
        cataloguePresenter.onDetach()
        // Removing the listener stops adapter rows from calling into a presenter that has been
        // detached.
        adapter.removeOnItemClickListener()
    }

    override fun showLoading() {
        // The swipe container's spinner also serves as the loading indicator.
        swipeContainer.isRefreshing = true
    }

    override fun hideLoading() {
        swipeContainer.isRefreshing = false
    }

    override fun enableMarketsTab() {
        // getTabAt returns null for a position that does not exist, and then nothing changes.
        tabLayout.getTabAt(0)?.view?.visibility = View.VISIBLE
    }

    override fun disableMarketsTab() {
        // GONE hides the markets tab without removing it, so the my cards and archived tabs keep
        // positions 1 and 2.
        tabLayout.getTabAt(0)?.view?.visibility = View.GONE
    }

    override fun selectMarketsTab() = selectTab(0)

    override fun selectMyCardsTab() = selectTab(1)

    override fun selectArchivedTab() = selectTab(2)

    /**
     * select() fires onTabSelected only when the tab is not already current, so the position is
     * also pushed directly; this way the subject still gets 1 when selectMyCardsTab is called
     * while tab 1 is already selected.
     */
    private fun selectTab(position: Int) {
        tabLayout.getTabAt(position)?.select()
        tabSelection.onNext(position)
    }

    /**
     * Returns the same subject on every call, so all callers see the same positions.
     */
    override fun supplierCounts(): reactive.subject.BehaviorSubject<Int> = tabSelection

    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter.update(items)
    }

    /**
     * Exposes the adapter itself as the diff callback.
     */
    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>
        get() = adapter

    override fun showSupplier(supplier: Supplier, loadNext: Boolean) {
        activityLauncher.startActivity(this, PurchaseActivity.newIntent(this, supplier, loadNext))
    }

    override fun openCategory(category: String) {
        activityLauncher.startActivity(this, CategorySuppliersActivity.createIntent(this, category))
    }

    override fun openSearch() {
        activityLauncher.startActivity(this, SearchSupplierActivity.newIntent(this))
    }

    override fun showInfo() {
        // The dialog class's name is used as the fragment tag.
        MarketplaceInfoDialogFragment().show(supportFragmentManager, MarketplaceInfoDialogFragment::class.java.name)
    }

    override fun openGiftCard(giftCardUrl: String) {
        // Android throws ActivityNotFoundException if no installed app can open the URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(giftCardUrl)))
    }

    override fun shareGiftCard(giftCardUrl: String) {
        // The URL is sent as plain text through a chooser, so the user picks the sharing app each
        // time.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, giftCardUrl)
        startActivity(Intent.createChooser(intent, getString(R.string.marketplace_share_egift_card_via)))
    }

    override fun showError() {
        showSnackBar(getString(R.string.marketplace_error))
    }
}
