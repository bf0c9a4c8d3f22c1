/*
 * Provides a shared base for wealth account list screens. It takes its dependency component and
 * snackbar outlet from the hosting context at attach, then builds a vertical recycler view with a
 * sticky-header adapter and a swipe-to-refresh container. Subclasses and presenters call its
 * helpers to show or hide the refresh spinner, push new items, scroll to the top or post snackbar
 * messages. The refresh listener is only wired between onResume and onPause, so a swipe reaches
 * the subclass's onSwipedToRefresh only while the fragment is resumed.
 */
package au.com.valrevan.banking.wealth.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.list.diff.ItemDiffer
import app.wiring.WealthViewInjector
import au.com.afg.wealth.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.SwipeRefreshStyler
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

abstract class BaseWealthAccountFragment : MvpFragment() {
    lateinit var mRecyclerView: RecyclerView
    lateinit var mProgressBar: ProgressBar
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * These stay null until onCreateView or attach runs, so callers use safe calls or the not-null
     * assertion.
     */
    protected var mLinearLayoutManager: LinearLayoutManager? = null
    protected var mAdapter: StickHeaderAdapter? = null
    protected var mBaseAccountListener: BaseAccountListener? = null

    /**
     * Injects subclass dependencies before delegating to super; a host that lacks
     * BaseAccountListener fails here with a ClassCastException naming the interface.
     */
    override fun onAttachToContext(context: Context) {
        val baseAccountListener = try {
            context as BaseAccountListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "Make sure your parent fragment/activity implements " +
                    BaseAccountListener::class.java.simpleName
            )
        }
        val listener = baseAccountListener
        mBaseAccountListener = listener
        inject(listener.getComponent())
        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_base_wealth_account, container, false)
        mRecyclerView = root.findViewById(R.id.recycler_view)
        mProgressBar = root.findViewById(R.id.progress_bar)
        mSwipeRefreshLayout = root.findViewById(R.id.swipeContainer)

        mAdapter = StickHeaderAdapter()
        mLinearLayoutManager = LinearLayoutManager(requireBaseActivity)
        mLinearLayoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        mRecyclerView.setLayoutManager(mLinearLayoutManager)
        mRecyclerView.setAdapter(mAdapter)
        // The decoration reads headers from the same adapter instance, so mAdapter must be created
        // before this line.
        val itemAdapterObserver = StickyRecyclerHeadersDecoration(mAdapter!!)
        mRecyclerView.addItemDecoration(itemAdapterObserver)
        SwipeRefreshStyler.applyRefreshColors(mSwipeRefreshLayout)
        return root
    }

    override fun onDetach() {
        super.onDetach()
        // With the host reference cleared, showSnackBarMessage does nothing after detach.
        mBaseAccountListener = null
    }

    override fun onPause() {
        super.onPause()
        // Stops any active spinner and unhooks the listener, so a swipe while paused never calls
        // onSwipedToRefresh.
        hideSwipeRefreshLayout()
        mSwipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener)
    }

    protected abstract fun inject(component: WealthViewInjector)

    protected abstract fun onSwipedToRefresh()

    fun scrollBackToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    fun showProgressBar() {
        // Already spinning means nothing to do, so repeated calls have no effect.
        if (mSwipeRefreshLayout.isRefreshing()) {
            return
        }
        mSwipeRefreshLayout.setRefreshing(true)
    }

    fun hideSwipeRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(false)
    }

    fun showSnackBarMessage(message: String) {
        mBaseAccountListener?.showSnackBarMessage(message)
    }

    fun updateContent(items: List<BaseItem<*, *>>) {
        mAdapter?.update(items)
    }

    /**
     * Hands out the adapter as the differ callback; it throws if called before onCreateView, while
     * mAdapter is still null.
     */
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>> {
        return mAdapter!!
    }

    /**
     * One listener instance is kept so onResume sets the same object each time.
     */
    private val mOnRefreshListener = SwipeRefreshLayout.OnRefreshListener { onSwipedToRefresh() }

    interface BaseAccountListener {
        fun getComponent(): WealthViewInjector

        fun showSnackBarMessage(message: String)
    }
}
