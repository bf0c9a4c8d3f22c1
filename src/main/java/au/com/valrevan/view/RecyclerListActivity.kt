/*
 * Provides a base activity that shows a sticky-header list through one StickHeaderAdapter inside a
 * required SwipeRefreshLayout. onCreate sets a fixed layout, tints the navigation icon, colours
 * the app bar and status bar, and installs the layout manager, a timed item animator and two item
 * decorations. onResume calls startObserving, then loadData, then attaches the scroll listener;
 * onPause reverses these steps. Subclasses supply items through updateContent and control the
 * spinner with showError and hideLoading.
 */
package au.com.valrevan.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import com.google.android.material.appbar.AppBarLayout
import app.common.StatusBarColors
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import app.divider.DividerItemDecoration
import res.AlertResources
import res.R
import app.view2.ContextRecyclerView

abstract class RecyclerListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Unlike DashboardListActivity, these views are non-null, so the layout must contain them and
     * they can be read only after setContentView.
     */
    val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progressBar) }

    val appbar: AppBarLayout by lazy { findViewById(R.id.appBar) }
    val swipeContainer: SwipeRefreshLayout by lazy { findViewById(R.id.swipeContainer) }

    /**
     * adapter and smootherImpl both return this same instance.
     */
    private val itemAdapter = StickHeaderAdapter()
    protected val adapter: StickHeaderAdapter get() = itemAdapter
    /**
     * Kept for addItem's smooth scrolling; it stays null until onCreate assigns it.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null

    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityLayout)
        // apply returns the toolbar, so the click listener below is still set when the drawable
        // fails to resolve; both are skipped when there is no toolbar.
        toolbar?.apply {
            val resId = R.drawable.navigationIcon
            val navigationIcon = ContextCompat.getDrawable(this@RecyclerListActivity, resId)
            if (navigationIcon != null) {
                val iconColor = ContextCompat.getColor(this@RecyclerListActivity, R.color.iconTint)
                // SRC_IN keeps the icon's alpha and replaces its colours with iconColor.
                navigationIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
                this.navigationIcon = navigationIcon
            }
        }?.setNavigationOnClickListener { onBackPressed() }

        appbar.setBackgroundResource(AlertResources.screenBackground)
        // The same resource is passed for both colour arguments.
        StatusBarColors.setStatusBarColorRes(
            this,
            AlertResources.screenBackground,
            AlertResources.screenBackground
        )

        val layoutManager = createLayoutManager()

        (layoutManager as? LinearLayoutManager)?.orientation = LinearLayoutManager.VERTICAL

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = itemAdapter
        val itemAnimator = DefaultItemAnimator()

        // Times are in milliseconds; change animations keep the default.
        itemAnimator.addDuration = 250
        itemAnimator.removeDuration = 250
        itemAnimator.moveDuration = 150

        recyclerView.itemAnimator = itemAnimator

        this.layoutManager = layoutManager

        // Both hooks are open; an override that doesn't call super drops that decoration.
        addItemTouchSupport()
        addDividerDecoration()
        SwipeRefreshStyler.applyRefreshColors(swipeContainer)
    }

    // activityLayout names its toolbar toolbarId, as DashboardListActivity reads it.
    override fun getToolbarId(): Int = R.id.toolbarId

    abstract fun startObserving()

    abstract fun stopObserving()

    abstract fun loadData()

    open fun addItemTouchSupport() {
        // The decoration is built on itemAdapter so it draws header views pinned above the list.
        val touchHelperCallback =
            StickyRecyclerHeadersDecoration(itemAdapter)
        recyclerView.addItemDecoration(touchHelperCallback)
    }

    open fun addDividerDecoration() {
        val dividerItemDecoration =
            DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.divider)
            )
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    fun updateContent(itemList: List<BaseItem<*, *>>) {
        itemAdapter.update(itemList)
    }

    fun scrollBackToTop() {
        // Jumps without animation, unlike the smooth scroll in addItem.
        recyclerView.scrollToPosition(0)
    }

    fun showInfoMessage(title: String) {
        // Does nothing when the activity has no toolbar.
        toolbar?.title = title
    }

    fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    val smootherImpl: StickHeaderAdapter get() = itemAdapter

    // Smoothly scrolls the list to the given item, if it is present
    fun addItem(item: BaseItem<*, *>) {
        // indexOf compares with equals; for an item that isn't in the list it returns -1, and
        // nothing scrolls.
        val index = itemAdapter.items.indexOf(item)
        if (index >= 0) {
            val smoothScroller = ContextRecyclerView(this)
            smoothScroller.targetPosition = index
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    // Marks the app bar as selected while the list is not scrolled to the top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            appbar.isSelected = recyclerView.canScrollVertically(-1)
        }
    }

    fun showError() {
        if (swipeContainer.isRefreshing) {
            return
        }
        swipeContainer.isRefreshing = true
    }

    fun hideLoading() {
        swipeContainer.isRefreshing = false
    }

    /**
     * startObserving runs before loadData; each step here is undone in onPause.
     */
    override fun onResume() {
        super.onResume()
        swipeContainer.setOnRefreshListener(this)
        startObserving()
        loadData()
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner first so it doesn't stay visible while paused.
        hideLoading()
        stopObserving()
        swipeContainer.setOnRefreshListener(null)
        itemAdapter.removeOnItemClickListener()
        recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, as in DashboardListActivity.
        activityLauncher.bindActivity(this)
    }

    /**
     * An empty companion gives RecyclerListActivity.Companion as a receiver for extension
     * functions.
     */
    companion object
}
