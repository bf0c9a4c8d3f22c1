/*
 * Shows a list of swipeable budget rows under a header and forwards user actions to an injected
 * presenter, which drives the screen back through the view callbacks. onCreate injects
 * dependencies, sets up the adapter, and sizes the header and app bar once the top inset is known.
 * The item listener and presenter are attached in onResume and released in onPause, so row clicks
 * reach the presenter only between those calls. The presenter then opens or closes a row's swipe
 * layout, updates adapter items, shows messages or opens the add/edit budget screen.
 */
package au.com.valrevan.budget.view.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.budget.R
import au.com.valrevan.budget.view.holder.BudgetViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.budget.model.Budget
import au.com.valrevan.view.setTopMargin as applyTopMargin
import au.com.valrevan.view.doOnTopInset
import au.com.valrevan.view.setTopMargin
import au.com.valrevan.widget.FixCustomAppBarLayout
import au.com.valrevan.widget.SlideToTopViewViewGroup
import au.com.valrevan.widget.applyToolbarStyle
import au.com.valrevan.view.BaseActivity
import budget.BudgetSummaryFactory2
import budget.ModifyBudgetComponent
import com.daimajia.swipe.SwipeLayout
import javax.inject.Inject
import app.budget.inject.DashboardItemListener
import app.navigation.IntentFactory
import app.budget.presenter.BudgetPagePresenter
import app.util.getAppComponent
import app.budget.view.BudgetItemView

class ModifyBudgetActivity : BaseActivity(), BudgetItemView {

    /**
     * Filled by the inject call in initPresenter, so it must not be read before onCreate has run
     * initPresenter.
     */
    @Inject
    lateinit var mModifyBudgetPresenter: BudgetPagePresenter

    @Inject
    lateinit var bankingAppNavigator: IntentFactory

    private var itemAdapter: ItemAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val mTxtTitle by lazy { findViewById<TextView>(R.id.txt_title) }
    private val mTxtSubTitle by lazy { findViewById<TextView>(R.id.txt_sub_title) }
    private val bgImage by lazy { findViewById<ImageView>(R.id.bg_image) }
    private val appBar by lazy { findViewById<FixCustomAppBarLayout>(R.id.appbar) }
    private val pullRefreshLayout by lazy { findViewById<FrameLayout>(R.id.pull_refresh_layout) }
    private val slideToTopView by lazy { findViewById<SlideToTopViewViewGroup>(R.id.slide_to_top_view) }
    private val wrapperView by lazy { findViewById<FrameLayout>(R.id.wrapper) }
    private val layoutHeader by lazy { findViewById<LinearLayout>(R.id.layout_header) }

    override fun getToolbarId() = R.id.toolbar_actionbar

    override fun applyWindowStyle() {
        super.applyWindowStyle()
    }

    /**
     * The component gets the same header dimension that the inset handler later uses for the
     * header height, so the budget summary and the laid-out header agree on size.
     */
    private fun initPresenter() {
        val expensesPerWeekHeaderHeight =
            resources.getDimensionPixelOffset(au.com.afg.R.dimen.external_assets_header)
        ModifyBudgetComponent.builder()
            .applicationComponent(getAppComponent())
            .budgetSummaryFactory2(
                BudgetSummaryFactory2(
                    expensesPerWeekHeaderHeight
                )
            )
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any view setup, so the presenter and
        // navigator exist by the time onResume uses them.
        initPresenter()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_budgets)

        // The toolbar may be null; the safe calls then skip both the back handler and the
        // transparent styling.
        val toolbar = this.toolbar
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        toolbar?.applyToolbarStyle(au.com.afg.R.color.transparent)

        itemAdapter = ItemAdapter()
        layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = itemAdapter

        findViewById<TextView>(R.id.txt_next).setOnClickListener {
            onClickNext()
        }

        // Positions the header, app bar and content below the top inset
        appBar.doOnTopInset {
            // Example: a top inset of 24 px and an action bar of 56 px give offsetTop 80, so the
            // pull-refresh area starts 80 px down.
            val actionBarHeight = resources.getDimensionPixelOffset(au.com.afg.R.dimen.dashboard_toolbar_bar)
            val offsetTop = it + actionBarHeight
            pullRefreshLayout.setTopMargin(offsetTop)
            val headerHeight = resources.getDimensionPixelOffset(au.com.afg.R.dimen.external_assets_header)

            // The old params are captured before they are replaced, then passed with the margin to
            // applyTopMargin.
            val lp1 = layoutHeader.layoutParams
            layoutHeader.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
            layoutHeader.applyTopMargin(actionBarHeight, lp1)

            // With a 200 px header in the example above, the slide-to-top area becomes 80 + 200 =
            // 280 px tall.
            val newSlideToTopHeight = offsetTop + headerHeight
            val lp2 = appBar.layoutParams
            // The app bar covers header plus action bar (256 px in the example) and is pushed down
            // only by the raw inset.
            appBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight + actionBarHeight)
            appBar.applyTopMargin(it, lp2)

            slideToTopView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newSlideToTopHeight)
            // The wrapper starts exactly where the slide-to-top area ends, 280 px in the example.
            wrapperView.setTopMargin(newSlideToTopHeight)
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed before the presenter detaches, so no click reaches a detached
        // presenter.
        itemAdapter?.removeOnItemClickListener()
        mModifyBudgetPresenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        itemAdapter?.setOnItemClickListener(object : DashboardItemListener() {
            override fun onDeleteClick(index: Int) {
                mModifyBudgetPresenter.select(index)
            }

            override fun onBudgetClick(index: Int) {
                mModifyBudgetPresenter.remove(index)
            }
        })

        mModifyBudgetPresenter.onAttach(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    /**
     * Returns null when the row at index is not currently bound or is not a BudgetViewHolder, in
     * which case open and close do nothing.
     */
    private fun getSwipeLayoutAt(index: Int): SwipeLayout? {
        return (mRecyclerView.findViewHolderForAdapterPosition(index) as? BudgetViewHolder)?.mSwipeLayout
    }

    override fun showItemCount(index: Int) {
        getSwipeLayoutAt(index)?.open(true)
    }

    override fun showPosition(index: Int) {
        getSwipeLayoutAt(index)?.close(true)
    }

    override fun showSnackbar(errorMessage: String) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun showError(title: String) {
        mTxtTitle.text = title
    }

    /**
     * An empty list takes the same path as the back button, including the launcher rebinding.
     */
    override fun showEmpty() {
        onBackPressed()
    }

    /**
     * The position argument is not used; the bitmap always replaces the single background image.
     */
    override fun setBlurredBackgroundImage(bitmap: Bitmap, position: Int) {
        bgImage.setImageBitmap(bitmap)
    }

    /**
     * Hides both header texts; the list content itself is updated through the updateItem
     * callbacks.
     */
    override fun refreshList() {
        mTxtTitle.visibility = View.GONE
        mTxtSubTitle.visibility = View.GONE
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, index: Int) {
        itemAdapter?.updateItem(items, index)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, index: Int) {
        itemAdapter?.updateItemInserted(items, index)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromIndex: Int, toIndex: Int) {
        itemAdapter?.updateItemMoved(items, fromIndex, toIndex)
    }

    /**
     * Removes a range of exactly one row at indexPosition, handing the adapter the new item list.
     */
    override fun updateItemRemoved(items: List<BaseItem<*, *>>, indexPosition: Int) {
        itemAdapter?.removeItemRange(indexPosition, 1, items)
    }

    override fun showBudget(budget: Budget?, isNewBudget: Boolean) {
        // A null budget is passed through unchanged to the intent factory together with the
        // isNewBudget flag.
        val intent = bankingAppNavigator.createAddEditBudgetIntent(budget, isNewBudget)
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Wired to the Next button in onCreate; it only asks the presenter to load.
     */
    fun onClickNext() {
        mModifyBudgetPresenter.load()
    }

    companion object
}
