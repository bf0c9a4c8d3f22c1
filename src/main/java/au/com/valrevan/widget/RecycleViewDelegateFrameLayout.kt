/*
 * Searches its descendants depth-first for a RecyclerView, a toolbar, a CustomAppBarLayout and the
 * wrap-content group inside it. It also looks for an optional collapsible header and an optional
 * pull-to-refresh container. It then keeps the app bar height and the published top padding in
 * step with the list's height. Setup runs once, on the first global layout, because it needs
 * laid-out children; it throws if the list, toolbar or app bar is missing. After that, list
 * scrolls become a 0..1 progress that is sent to every descendant ScrollProgressListener, while
 * pull amounts go to every ScrollResetListener. Size changes repeat the search and the height
 * update.
 */
package au.com.valrevan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.modules.R
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * A container or helper class for various navigation components:
 *
 *  - [RecyclerView]
 *  - Toolbar
 *  - [CustomAppBarLayout]
 *  - [CollapsibleHeaderLayout]
 *  - [PullToRefreshContainer]
 *
 *  Subscribe to the [topPadding] to get the top padding of the content.
 */
class RecycleViewDelegateFrameLayout @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet) : FrameLayout(context, attrs) {

  companion object {
    val TIMEOUT_MS = 1000L
    val THROTTLE_MS = 8L
    private val SCROLL_DELAY_MS = 16L
    private val DEFAULT_ADJUST_APP_BAR_HEIGHT = true
    private val DEBUG = false
    /**
     * The top padding is never less than 20% of the list's height, and computeTopPadding uses the
     * remaining 80%.
     */
    private val TOP_RATIO = 0.2f
    /**
     * Index 0 is used twice: as the child index inside the RecyclerView in updateScrolled, and as
     * the adapter position in isFirstChild.
     */
    private val CHILD_INDEX = 0
    private val LOG_TAG = "RecycleViewDelegat.."
  }

  private var recyclerView: RecyclerView? = null
  private var toolbar: ViewGroup? = null
  private var appBarLayout: CustomAppBarLayout? = null
  private var appBarContent: ViewGroup? = null
  private var headerView: CollapsibleHeaderLayout? = null
  private var pullToRefreshContainer: PullToRefreshContainer? = null
  /**
   * Loaded from a dimension resource before setUp runs, then subtracted in computeTopPadding.
   */
  private var topOffset: Int = 0
  /**
   * Pixel value read from the minTopPadding XML attribute, defaulting to 0.
   */
  private var minTopPadding: Float = 0f
  internal var lastScrollTime = 0L
  /**
   * Listeners are held weakly and collected once in setUp, so views added to the hierarchy later
   * are never included.
   */
  internal var scrollAwareViews: List<WeakReference<ScrollProgressListener>> = emptyList()
  private var pullAwareViews: List<WeakReference<ScrollResetListener>> = emptyList()
  /**
   * Holds 0 until updateLayoutHeights first emits a real padding.
   */
  private val topPaddingSubject: reactive.subject.BehaviorSubject<Int> = reactive.subject.BehaviorSubject.createDefault(0)
  private var adjustAppBarHeight = DEFAULT_ADJUST_APP_BAR_HEIGHT

  /**
   * A single instance is reused so that scheduleScroll can remove a pending post before posting
   * again.
   */
  private val scrollRunnable = ListenerRefreshTask(this)

  // region Initialization

  init {
    // Attributes must be read before any layout-driven setUp, because updateLayoutHeights depends
    // on adjustAppBarHeight and minTopPadding.
    readAttributes(attrs)
    registerLayoutListener()
  }

  /**
   * Emits the new content padding size.
   *
   * Subscribe to this observable in order to update a view's top padding.
   */
  val topPadding: reactive.subject.BehaviorSubject<Int>
    get() = topPaddingSubject

  /**
   * The order matters: the required-view checks must pass before updateLayoutHeights, which
   * dereferences appBarLayout and toolbar with !!.
   */
  private fun setUp() {
    findViews()
    checkRequiredViews()
    updateLayoutHeights()

    scrollAwareViews = collectScrollAwareViews(this)
    pullAwareViews = collectPullAwareViews(this)

    // The weak references are resolved here once, so the scroll listener keeps strong references
    // to exactly the views that were alive at setup.
    recyclerView?.addOnScrollListener(createScrollListener(scrollAwareViews.mapNotNull { it.get() }))

    // Pull amounts are forwarded to the reset listeners as they arrive; the start of a pull is
    // ignored.
    pullToRefreshContainer?.setOnPullListener(object : PullToRefreshContainer.OnPullListener {
      override fun onPull(f: Float) {
        notifyPull(pullAwareViews, f)
      }

      override fun onPullStart() {
      }
    })

    // The observer is registered only if an adapter was already attached by the first layout.
    // Inserts and removals go through onScrollEvent into the delayed refresh.
    recyclerView?.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int,
                                       itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onScrollEvent()
      }

      override fun onItemRangeRemoved(positionStart: Int,
                                       itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onScrollEvent()
      }
    })
    // Forced, so listeners receive the starting progress even when it is above 0.5.
    updateScrolled(scrollAwareViews.mapNotNull { it.get() }, true)
  }

  // endregion

  override fun onSizeChanged(w: Int,
                             h: Int,
                             oldw: Int,
                             oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    // findViews only fills fields that are still null, so views found earlier are kept.
    findViews()
    updateLayoutHeights()
  }

  private fun registerLayoutListener() {
    topOffset = resources.getDimensionPixelSize(R.dimen.top_offset)
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // The listener removes itself first, so setUp runs exactly once however many layouts
        // follow.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        setUp()
      }
    })
  }

  private fun createScrollListener(listeners: List<ScrollProgressListener>): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView,
                                        newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
      }

      override fun onScrolled(recyclerView: RecyclerView,
                              dx: Int,
                              dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Any vertical movement forces notification; a callback with dy of 0 notifies only when
        // progress is 0.5 or less.
        updateScrolled(listeners, dy != 0)
      }
    }
  }

  private fun scheduleScroll() {
    // Debounces the refresh: each call cancels the pending post, records the time, and posts again
    // 16 ms later, so a burst of calls leads to a single run.
    removeCallbacks(scrollRunnable)
    lastScrollTime = System.currentTimeMillis()
    postDelayed(scrollRunnable, SCROLL_DELAY_MS)
  }

  @SuppressLint("LongLogTag")
  internal fun updateScrolled(listeners: List<ScrollProgressListener>,
                             force: Boolean) {

    // Measures using the list's first attached child and does nothing while the list has no
    // children.
    val firstView = recyclerView!!.getChildAt(CHILD_INDEX) ?: return
    val maxHeight = firstView.height.toFloat()
    if (maxHeight == 0f) {
      return // View hasn't been laid out
    }
    // When that child is adapter position 0, the value is how many pixels its top sits above the
    // list's top on screen. Otherwise the first item has already scrolled away, so the full child
    // height is used.
    val positionToTop = if (isFirstChild(firstView)) {
      -(getScreenY(firstView) - getScreenY(recyclerView!!))
    } else {
      maxHeight.toInt()
    }
    // Worked example: a 300 px child whose top is 120 px above the list gives 120, so the progress
    // is 120 / 300 = 0.4. A child 30 px below the list gives -30, which is clamped to 0.
    val selectedPosition = if (positionToTop > maxHeight) {
      maxHeight.toInt()
    } else if (positionToTop < 0) {
      0
    } else {
      positionToTop
    }
    val calculatedPercentage = selectedPosition / maxHeight
    val percentage = if (calculatedPercentage < 0f) {
      0f
    } else {
      calculatedPercentage
    }
    val clampedPercentage = if (percentage > 1f) {
      1f
    } else {
      percentage
    }

    if (DEBUG) {
      timber.log.Timber.tag(LOG_TAG).d("onScrolled() called with positionToTop = [%d] and percentage = [%d]",
                             selectedPosition,
                             clampedPercentage)
    }
    // Without force, progress above 0.5 is dropped; for example, 0.8 from a dy = 0 callback
    // reaches no listener.
    if (!force && clampedPercentage > 0.5f) {
      return
    }
    notifyScrolled(listeners, maxHeight, selectedPosition, clampedPercentage)
  }

  private fun notifyPull(listeners: List<WeakReference<ScrollResetListener>>?,
                         percentage: Float) {
    // Listeners whose views have been collected are skipped.
    for (reference in listeners!!) {
      reference.get()?.onScrollReset(percentage)
    }
  }

  private fun notifyScrolled(listeners: List<ScrollProgressListener>,
                             maxHeight: Float,
                             selectedPosition: Int,
                             clampedPercentage: Float) {
    for (listener in listeners) {
      // Each listener receives the pixel offset and height first, then the 0..1 progress.
      listener.onScrolled(selectedPosition, maxHeight)
      listener.onScrollProgress(clampedPercentage)
    }
  }

  /**
   * Returns the view's top in screen coordinates, so the list and its child can be compared
   * regardless of their parents.
   */
  private fun getScreenY(view: View?): Int {
    if (view == null) throw IllegalArgumentException("view can not be null")
    val positionXY = IntArray(2)
    view.getLocationOnScreen(positionXY)
    return positionXY[1]
  }

  private fun isFirstChild(view: View): Boolean {
    return recyclerView!!.getChildAdapterPosition(view) == CHILD_INDEX
  }

  /**
   * The app bar content is searched only in the same call that finds the app bar.
   */
  private fun findViews() {
    if (recyclerView == null) {
      recyclerView = findRecyclerView(this)
    }
    if (toolbar == null) {
      toolbar = findToolbar(this)
    }
    if (appBarLayout == null) {
      appBarLayout = findAppBarLayout(this)
      if (appBarContent == null && appBarLayout != null) {
        appBarContent = findAppBarContent(appBarLayout!!)
      }
    }
    if (headerView == null) {
      headerView = findHeaderView(this)
    }
    if (pullToRefreshContainer == null) {
      pullToRefreshContainer = findPullToRefreshContainer(this)
    }
  }

  /**
   * Null when no content group was found, and updateLayoutHeights treats that as 0. Groups that
   * are not LinearLayouts report their own measured height.
   */
  private val appBarContentHeight: Int?
    get() {
      val contentView = appBarContent
      // Visible children's heights are summed. A LinearLayout with no children gives 0.
      return if (contentView is LinearLayout) { // Is it possible for us to assume that all LinearLayouts are for non-scrolling views?
        contentView.children
          .map(VisibleHeightFunction)
          .fold(0) { acc, i -> acc + i }
      } else {
        contentView?.measuredHeight
      }
    }

  /**
   * Re-position the content area--the non-scrolling parts of the screen.
   * These include the toolbar && app bar
   */
  fun updateLayoutHeights() {
    // Does nothing until the list exists and has a non-zero height.
    val recyclerHeight = recyclerView?.height ?: return
    if (recyclerHeight == 0) {
      return // no-op
    }
    val appBarContentHeight = appBarContentHeight
    // Worked example: list 1000 px, minTopPadding 150, content 180 gives max(200, max(150, 180)) =
    // 200.
    val recyclerViewPadding = max(TOP_RATIO * (recyclerView?.height ?: 0), max(minTopPadding, (appBarContentHeight ?: 0).toFloat())).toInt()
    topPaddingSubject.onNext(recyclerViewPadding)

    if (adjustAppBarHeight) {
      appBarLayout!!.let {
        // The app bar spans the padding plus the toolbar, for example 200 + 56 = 256 px.
        it.layoutParams.height = recyclerViewPadding + toolbar!!.height
        it.requestLayout()
      }
    }

    // The header is resized only while it reports being expanded.
    headerView?.let { header ->
      if (header.isExpanded()) {
        header.layoutParams.height = computeTopPadding(recyclerView!!)
        header.requestLayout()
      }
    }
  }

  private fun onScrollEvent() {
    scheduleScroll()
  }

  private fun computeTopPadding(recyclerView: RecyclerView): Int {
    // Worked example: this view 1200 px tall, list 1000 px, topOffset 24 gives 1200 - (800 - 24) =
    // 424.
    return this.height - ((1 - TOP_RATIO) * recyclerView.height - topOffset).toInt()
  }

  /**
   * Only the list, toolbar and app bar are required; the header and the pull container may be
   * absent.
   */
  private fun checkRequiredViews() {
    if (recyclerView == null) {
      throw IllegalArgumentException("You must provide a recyclerView")
    }
    if (toolbar == null) {
      throw IllegalArgumentException("You must provide a toolbar")
    }
    if (appBarLayout == null) {
      throw IllegalArgumentException("You must provide a CustomAppBarLayout")
    }
  }

  /**
   * The search is depth-first pre-order: the first match wins and its own children are not
   * searched.
   */
  private fun findAppBarLayout(parent: ViewGroup): CustomAppBarLayout? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is CustomAppBarLayout) {
        return child
      }
      if (child is ViewGroup) {
        val layout = findAppBarLayout(child)
        if (layout != null) {
          return layout
        }
      }
    }
    return null
  }

  /**
   * Returns the first descendant ViewGroup whose layout height is WRAP_CONTENT, which may be a
   * nested group rather than a direct child.
   */
  private fun findAppBarContent(parent: ViewGroup): ViewGroup? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is ViewGroup && child.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        return child
      }
      if (child is ViewGroup) {
        val contentView = findAppBarContent(child)
        if (contentView != null) {
          return contentView
        }
      }
    }
    return null
  }

  /**
   * Unlike the find methods, this keeps descending into matching views, so nested listeners are
   * collected too; this layout itself is never included.
   */
  private fun collectPullAwareViews(parent: ViewGroup): MutableList<WeakReference<ScrollResetListener>> {
    val views = mutableListOf<WeakReference<ScrollResetListener>>()
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is ScrollResetListener) {
        views.add(WeakReference(child))
      }
      if (child is ViewGroup) {
        views.addAll(collectPullAwareViews(child))
      }
    }
    return views
  }

  private fun findPullToRefreshContainer(parent: ViewGroup): PullToRefreshContainer? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is PullToRefreshContainer) {
        return child
      }
      if (child is ViewGroup) {
        val layout = findPullToRefreshContainer(child)
        if (layout != null) {
          return layout
        }
      }
    }
    return null
  }

  private fun findRecyclerView(parent: ViewGroup): RecyclerView? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is RecyclerView) {
        return child
      }
      if (child is ViewGroup) {
        val layout = findRecyclerView(child)
        if (layout != null) {
          return layout
        }
      }
    }
    return null
  }

  private fun collectScrollAwareViews(parent: ViewGroup): MutableList<WeakReference<ScrollProgressListener>> {
    val views = mutableListOf<WeakReference<ScrollProgressListener>>()
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is ScrollProgressListener) {
        views.add(WeakReference(child))
      }
      if (child is ViewGroup) {
        views.addAll(collectScrollAwareViews(child))
      }
    }
    return views
  }

  private fun findHeaderView(parent: ViewGroup): CollapsibleHeaderLayout? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (child is CollapsibleHeaderLayout) {
        return child
      }
      if (child is ViewGroup) {
        val layout = findHeaderView(child)
        if (layout != null) {
          return layout
        }
      }
    }
    return null
  }

  private fun findToolbar(parent: ViewGroup): ViewGroup? {
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      // Accepts either the androidx Toolbar or SimpleToolBar as the toolbar.
      if (child is Toolbar || child is SimpleToolBar) {
        return (child as ViewGroup?)!!
      }
      if (child is ViewGroup) {
        val layout = findToolbar(child)
        if (layout != null) {
          return layout
        }
      }
    }
    return null
  }

  /**
   * Defaults apply when an attribute is absent: true for adjustAppBarHeight and 0 for
   * minTopPadding. The typed array is recycled after reading.
   */
  private fun readAttributes(attrs: AttributeSet) {
    val arr = context.obtainStyledAttributes(attrs, R.styleable.RecycleViewDelegate)
    adjustAppBarHeight = arr.getBoolean(R.styleable.RecycleViewDelegate_adjustAppBarHeight, DEFAULT_ADJUST_APP_BAR_HEIGHT)
    minTopPadding = arr.getDimension(R.styleable.RecycleViewDelegate_minTopPadding, 0f)
    arr.recycle()
  }

}
