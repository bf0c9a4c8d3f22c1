/*
 * Lets the user search suppliers by name in a two-column grid whose first item spans both columns,
 * driven by an injected SupplierDetailPresenter through the SupplierSummaryView methods. Each text
 * change in the search bar goes to the presenter, which pushes new rows back through
 * updateContent. Tapping a supplier card tells the presenter, which in turn calls showSupplier to
 * open PurchaseActivity. As in the purchase screen, the presenter and the adapter's click listener
 * are attached in onResume and removed in onPause.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.NoOpTextWatcher
import au.com.valrevan.widget.SearchBarView
import app.util.getAppComponent
import app.ui.spacing.SpacingItemDecoration
import app.list.diff.ItemDiffer
import app.common.StatusBarColors
import app.catalogue.injection.SearchSupplierComponent
import app.catalogue.injection.CataloguePresenterFactory2
import app.dashboard.listeners.DashboardSwipeItemListenerBase
import app.presenters.SupplierDetailPresenter
import views.SupplierSummaryView

import javax.inject.Inject

class SearchSupplierActivity : BaseActivity(), SupplierSummaryView {
    @Inject
    lateinit var searchSupplierPresenter: SupplierDetailPresenter

    val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    val searchView: SearchBarView by lazy { findViewById<SearchBarView>(R.id.search_view) }
    private val adapter = ItemAdapter()

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SearchSupplierActivity::class.java)
    }

    private fun injectDependencies() {
        SearchSupplierComponent.newBuilder()
                .appComponent(getAppComponent())
                .searchSupplierModule(CataloguePresenterFactory2())
                .build()
                .inject(this)
    }

    /**
     * Only scrolls the list back to the top; it shows no indicator of its own.
     */
    override fun showLoading() {
        recyclerView.scrollToPosition(0)
    }

    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>> get() {
        return adapter
    }

    override fun showSupplier(supplier: Supplier, canPurchase: Boolean) {
        // The canPurchase value passed here reaches PurchaseActivity as its "can_purchase" extra.
        activityLauncher.startActivity(this, PurchaseActivity.newIntent(this, supplier, canPurchase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter exists before the text listener and onResume
        // can reach it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_supplier)
        val layoutManager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        with (animator){
            setRemoveDuration(250L)
            setAddDuration(250L)
            // Change animations are 150 ms here, shorter than the 250 ms for adds and removes.
            setChangeDuration(150L)
        }
        recyclerView.itemAnimator = animator
        val spacingItemDecorator = SpacingItemDecoration(this, R.dimen.marketplace_item_offset_padding)
        recyclerView.addItemDecoration(spacingItemDecorator)

        // With two spans per row, this makes the item at position 0 fill the whole width while
        // every later item takes one column.
        layoutManager.setSpanSizeLookup(FirstItemSpanLookup())

        searchView.editTextSearch.addTextChangedListener(object : NoOpTextWatcher() {
            // Every keystroke sends the full current text to the presenter, including an empty
            // string once the field is cleared.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchSupplierPresenter.onNameChanged(s.toString())
            }
        })

        searchView.imageBack.setOnClickListener {
            onBackPressed()
        }
        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg, au.com.afg.R.color.bg)
    }

    override fun onPause() {
        super.onPause()
        searchSupplierPresenter.onDetach()
        adapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        searchSupplierPresenter.onAttach(this)
        // Card taps go to the presenter instead of opening the supplier directly, so it decides
        // when showSupplier runs.
        adapter.setOnItemClickListener(object : DashboardSwipeItemListenerBase() {
            override fun showSupplier(supplier: Supplier, canPurchase: Boolean) {
                searchSupplierPresenter.onSupplierSelectionChanged(supplier, canPurchase)
            }
        })
    }

    /**
     * Computes half of the screen width left after subtracting six times the offset padding,
     * recalculated on every read. For example, a 1080 px wide display with 16 px padding gives
     * (1080 - 64 - 32) / 2 = 492.
     */
    override val position: Int get() {
        val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        val itemWidth = resources.getDimensionPixelOffset(R.dimen.marketplace_item_offset_padding) * 2
        val listSidePadding = resources.getDimensionPixelOffset(R.dimen.marketplace_item_offset_padding) * 4
        return (size.x - listSidePadding - itemWidth) / 2
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.update(itemList)
    }
}
