/*
 * Provides a base activity that shows a list of BaseItem entries through one ItemListAdapter
 * inside an optional swipe-to-refresh container, with an optional error panel. onCreate inflates
 * the layout from getLayoutResId, styles the toolbar and builds the RecyclerView from the
 * createLayoutManager and createItemAnimator hooks. onResume and onPause are a matched pair:
 * onResume attaches the refresh, click and scroll listeners and calls subscribeData, and onPause
 * undoes each one. Subclasses supply data through updateContent, drive the spinner with
 * startRefreshing and stopRefreshing, and must implement onRefresh from the listener interface.
 */
package au.com.valrevan.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.widget.applyToolbarStyle
import com.google.android.material.appbar.AppBarLayout
import res.AlertResources
import res.R
import app.util.setVisibleIf

abstract class DashboardListActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Looked up lazily, so the first read must come after setContentView; setupRecyclerView,
     * called at the end of onCreate, is the first reader.
     */
    protected open val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }

    /**
     * Every use goes through ?., so with a layout that has no swipeContainer the refresh calls do
     * nothing.
     */
    protected open val swipeContainer by lazy {
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
    }

    @Suppress("unused")
    private val progressBar: ProgressBar
            by lazy { findViewById(R.id.progressBar) }
    protected open val appbar: AppBarLayout
            by lazy { findViewById(R.id.appBar) }

    /**
     * The error-panel views are nullable, so showErrorStatus and hideContent skip any view the
     * layout lacks.
     */
    protected open val contentContainer by lazy {
        findViewById<ViewGroup?>(R.id.contentContainer)
    }
    protected open val titleView by lazy { findViewById<TextView?>(R.id.titleView) }
    protected open val messageView by lazy { findViewById<TextView?>(R.id.messageView) }
    protected open val actionView by lazy { findViewById<View?>(R.id.actionView) }

    /**
     * A single adapter serves the whole activity lifetime; only its click listener is swapped on
     * each resume and pause.
     */
    private val itemAdapter = ItemListAdapter()


    /**
     * Gives subclasses read access to the adapter without letting them replace it.
     */
    protected val adapter: ItemListAdapter get() = itemAdapter

    override fun getToolbarId(): Int = R.id.toolbarId

    override fun onBackPressed() {
        super.onBackPressed()
        activityLauncher.bindActivity(this)
    }

    /**
     * setContentView must come first because every lazy view here is found in the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getLayoutResId())

        toolbar?.apply {
            applyToolbarStyle(
                AlertResources.toolbarBackground
            )

            // Toolbar navigation goes through onBackPressed, so it also ends with
            // activityLauncher.bindActivity.
            setNavigationOnClickListener { onBackPressed() }
        }
        setupRecyclerView()
    }

    /**
     * The default listener ignores every callback; subclasses override it to react to clicks and
     * swipes. A new instance is created on each onResume.
     */
    open fun createItemClickListener(): OnItemClickDashboardItem {
        return object : OnItemClickDashboardItem {
            override fun getRecyclerView(): RecyclerView = this@DashboardListActivity.recyclerView

            override fun onClick(position: Int) {}

            override fun onClickAccountGroupHeaderOptions(groupId: String?, view: View?) {}

            override fun onGroupSwipedToDismiss(groupId: String?) {}

            override fun onSwipedToDismiss(position: Int) {}

            override fun onClick(view: View?, position: Int) {}
        }
    }

    /**
     * Each registration here has a matching removal in onPause, so listeners and the data
     * subscription stay active only while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        swipeContainer?.setOnRefreshListener(this)
        subscribeData()
        itemAdapter.setOnItemClickListener(createItemClickListener())
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onPause() {
        super.onPause()
        // Clears the spinner before the data subscription is dropped, so it isn't left running
        // while paused.
        stopRefreshing()
        unsubscribeData()
        swipeContainer
            ?.setOnRefreshListener(null)
        itemAdapter.removeOnItemClickListener()
        recyclerView.removeOnScrollListener(scrollListener)

    }

    abstract fun subscribeData()

    abstract fun unsubscribeData()

    fun updateContent(itemList: List<BaseItem<*, *>>) {
        itemAdapter.submitList(itemList)
    }

    protected open fun getLayoutResId(): Int = R.layout.activityLayout

    /**
     * Whatever this returns, setupRecyclerView forces vertical orientation on any
     * LinearLayoutManager. GridLayoutManager extends it, so a grid is forced vertical too.
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    open fun createItemAnimator(): DefaultItemAnimator {
        return DefaultItemAnimator()
    }

    // Marks the app bar as selected while the list is not scrolled to the top
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollVertically(-1) checks for content above: at the top it returns false and
            // the app bar is deselected.
            appbar.isSelected = recyclerView.canScrollVertically(-1)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = createLayoutManager().apply {
                if (this is LinearLayoutManager) {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }
            adapter = itemAdapter
            itemAnimator = createItemAnimator()
        }
        swipeContainer?.apply {
            SwipeRefreshStyler.applyRefreshColors(this)
            // false keeps the indicator unscaled; the start and end offsets come from dimension
            // resources, in pixels.
            setProgressViewOffset(
                false, resources.getDimensionPixelSize(R.dimen.progressStartOffset),
                resources.getDimensionPixelSize(R.dimen.progressEndOffset)
            )
        }
    }

    fun startRefreshing() {
        // When swipeContainer is null, null == true is false, and the ?. assignment below is then
        // a no-op.
        if (swipeContainer?.isRefreshing == true) {
            return
        }
        swipeContainer?.isRefreshing = true
    }

    fun stopRefreshing() {
        swipeContainer?.isRefreshing = false
    }

    fun disableRefresh() {
        // Disables the pull gesture; nothing in this class enables it again.
        swipeContainer?.isEnabled = false
    }

    fun hideContent() {
        contentContainer?.hide()
    }

    /**
     * Text is written whenever it is non-null but is shown only when non-blank, so a title of "  "
     * is set yet hidden. With a null action, any listener already on actionView stays.
     */
    fun showErrorStatus(
        title: String? = null,
        message: String? = null,
        action: (() -> Unit)? = null
    ) {
        contentContainer?.show()
        titleView?.setVisibleIf(!title.isNullOrBlank())
        title?.let {
            titleView?.text = it
        }
        messageView?.setVisibleIf(!message.isNullOrBlank())
        message?.let {
            messageView?.text = it
        }

        action?.let { click ->
            actionView?.setOnClickListener {
                click.invoke()
            }
        }
    }

    fun setToolbarTitle(title: String) {
        // Does nothing when no support action bar is set.
        supportActionBar?.setTitle(title)
    }
}
