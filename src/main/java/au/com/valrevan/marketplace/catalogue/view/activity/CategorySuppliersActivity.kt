/*
 * Shows the suppliers of one category in a two-column grid and opens PurchaseActivity for a chosen
 * supplier. The category string travels in the launch intent built by createIntent and is read
 * back both to build the presenter and by the category property. Dependencies are injected first,
 * then the base setup runs. The presenter is attached and detached through startObserving and
 * stopObserving. Grid taps go to the presenter, which reports back through the SupplierDetailView
 * callbacks such as showSupplier and setCategory.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.marketplace.R
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.view.RecyclerListActivity
import app.common.StatusBarColors
import app.catalogue.injection.CategoryPresenterFactory
import app.catalogue.injection.CategorySuppliersComponent
import javax.inject.Inject
import app.dashboard.listeners.DashboardSwipeListenerBase
import app.presenters.SupplierActionsPresenter
import app.ui.spacing.SpacingItemDecoration
import app.util.getAppComponent
import views.SupplierDetailView

class CategorySuppliersActivity : RecyclerListActivity(), SupplierDetailView {
    companion object {
        /**
         * Same key writes the extra in createIntent and reads it in the category getter.
         */
        private const val KEY_CATEGORY = "category"

        fun createIntent(context: Context, category: String): Intent {
            val bundle = Bundle().apply {
                // The String is stored as a Serializable, but getStringExtra still returns it
                // because the stored object is a String.
                putSerializable(KEY_CATEGORY, category)
            }
            return Intent(context, CategorySuppliersActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    @Inject
    lateinit var categorySuppliersPresenter: SupplierActionsPresenter

    private fun injectDependencies() {
        CategorySuppliersComponent.newBuilder()
            .appComponent(getAppComponent(this))
            .categorySuppliersModule(CategoryPresenterFactory(category))
            .build()
            .inject(this)
    }

    override fun onRefresh() {}

    val category: String
        get() = intent.getStringExtra(KEY_CATEGORY)!!

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The width in position is also divided by 2, so change both together.
        val spanCount = 2
        return GridLayoutManager(this, spanCount)
    }

    override fun addDividerDecoration() {}

    // Width of one column of the two-column grid, after the item paddings.
    override val position: Int
        get() {
            val window = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = window.defaultDisplay
            val size = Point()
            display.getSize(size)
            val padding = 2 * resources.getDimensionPixelOffset(R.dimen.marketplace_item_offset_padding)
            val margin = 4 * resources.getDimensionPixelOffset(R.dimen.marketplace_item_offset_padding)

            // With a 1080px screen and an 8px offset dimension, padding is 16 and margin is 32,
            // giving (1080 - 32 - 16) / 2 = 516.
            return (size.x - margin - padding) / 2
        }

    override fun startObserving() {
        categorySuppliersPresenter.onAttach(this)
    }

    override fun stopObserving() {
        categorySuppliersPresenter.onDetach()
    }

    override fun showSupplier(supplier: Supplier, takesCategory: Boolean) {
        // Only runs when called back through the view interface, after a grid tap has gone through
        // the presenter.
        activityLauncher.startActivity(this, PurchaseActivity.newIntent(this, supplier, takesCategory))
    }

    override fun setCategory(category: String) {
        title = category
    }

    override fun showMessage(message: String) = showSnackBarMessage(message)

    override fun showLoading() = showError()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lateinit presenter must be set before anything uses it, so injection comes before
        // the base class setup.
        injectDependencies()
        super.onCreate(savedInstanceState)

        val itemDecoration = SpacingItemDecoration(this, R.dimen.marketplace_item_offset_padding)
        recyclerView.addItemDecoration(itemDecoration)

        val itemOffset = resources.getDimensionPixelOffset(R.dimen.marketplace_item_offset_padding)
        val partitionHorizontal = resources.getDimensionPixelOffset(au.com.afg.R.dimen.activity_horizontal_margin)
        // The horizontal padding uses the item offset, and the vertical padding uses the activity
        // margin.
        recyclerView.setPadding(itemOffset, partitionHorizontal, itemOffset, partitionHorizontal)
        // Pull-to-refresh is turned off.
        swipeContainer.isEnabled = false

        StatusBarColors.applyStatusBarColors(this, au.com.afg.R.color.bg_1)
    }

    override fun loadData() {
        // A tap is handed to the presenter instead of opening a screen directly.
        adapter.setOnItemClickListener(object : DashboardSwipeListenerBase() {
            override fun showSupplier(supplier: Supplier, takesCategory: Boolean) {
                categorySuppliersPresenter.onSupplierSelected(supplier, takesCategory)
            }
        })
    }
}
