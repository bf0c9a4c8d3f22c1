/*
 * Watches a RecyclerView and, once scrolling has stopped and content is marked as loaded, fetches
 * a list of tooltip items and tries each one on the view holders currently on screen. Two
 * BehaviorSubjects hold the scroll-idle and content-loaded flags, and their latest values are
 * combined so the pipeline fires only when both are true. attachToRecyclerView must be called
 * before any hint can appear, because it registers the scroll listener and starts the
 * subscription; detachRecyclerView removes the listener and clears that subscription. Subclasses
 * supply the list and the per-holder display, and may narrow the list through filterTooltips.
 */
package au.com.valrevan.onboarding.model.tooltip

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import app.reactive.SwallowingObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class OnBoardingHandlerImpl(
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler
) : OnBoardingHandler {

    /**
     * Held weakly so the handler does not keep the view alive; once the view is collected or
     * detached, holder lookups return null and are skipped.
     */
    var refRecycleView: WeakReference<RecyclerView>? = null
    /**
     * Starts true so hints can appear before any scroll event has arrived.
     */
    val isScrollingIdle = BehaviorSubject.createDefault(true)
    /**
     * Starts false, so nothing is shown until markContentLoaded is called.
     */
    val isContentLoaded = BehaviorSubject.createDefault(false)
    /**
     * clear() on detach disposes the pipeline but leaves the container usable for a later attach.
     */
    val mCompositeSubscription = CompositeDisposable()

    /**
     * The handler is in charge of handling tooltipitem to be shown for each recycle view holder
     * After the handler receive tooltip list, it checks if the recycleview is scrolling or not.
     * When it is not scrolling, gets the first and last visible position,
     * then try to show the tooltipt for each items inside both visible positions
     *
     * Once there is a tooltip for an item, it does not need to continue the show
     */

    override fun markContentLoaded() {
        isContentLoaded.onNext(true)
    }

    override fun markContentLoading() {
        isContentLoaded.onNext(false)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView) {
        refRecycleView = WeakReference(recyclerView)
        refRecycleView?.get()?.addOnScrollListener(onScrollListener)
        watchRecycleViewChanges(recyclerView)
    }

    override fun detachRecyclerView() {
        refRecycleView?.get()?.removeOnScrollListener(onScrollListener)
        refRecycleView = null
        mCompositeSubscription.clear()
    }

    //Implement this method to show tooltip item per viewholder object
    abstract fun showHintOnViewHolder(
        itemView: TooltipItem,
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ): Boolean

    //Implement this method to get a list of tooltip item to show
    abstract fun getHintListToShow(): Single<List<TooltipItem>>


    open fun filterTooltips(tooltips: List<TooltipItem>): List<TooltipItem> {
        return tooltips
    }

    private fun attemptToshowHintBetweenItems(
        first: Int,
        item: TooltipItem,
        last: Int
    ) {
        // Walks the range inclusively and stops this item at the first holder for which
        // showHintOnViewHolder returns true. For example, with first=2 and last=5, if holder 3
        // shows the hint, positions 4 and 5 are not tried for this item. The return leaves only
        // this call, so the caller still tries the next item.
        for (i in first..last) {
            val viewHolder = refRecycleView?.get()?.findViewHolderForAdapterPosition(i)
            viewHolder?.let { holder ->
                val tipMostVisible = showHintOnViewHolder(item, holder, i)
                if (tipMostVisible) return
            }
        }
    }

    val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Dragging or settling emits false, which pauses new attempts until the list is idle
            // again.
            isScrollingIdle.onNext(newState == RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    private fun getFirstVisiblePosition(view: RecyclerView): Int {
        // A result of -1 means no item is fully visible, so a partly visible one is used instead.
        // The cast throws if the layout manager is not a LinearLayoutManager.
        val position = (view.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        return if (position != -1) {
            position
        } else {
            (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
    }

    private fun getLastVisiblePosition(view: RecyclerView): Int {
        val position = (view.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        return if (position != -1) {
            position
        } else {
            (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
    }

    private fun watchRecycleViewChanges(recyclerView: RecyclerView) {
        val screenIdleObservable = isScrollingIdle
            .distinctUntilChanged()

        val contentLoadObservable = isContentLoaded
            .distinctUntilChanged()

        // Upstream distinctUntilChanged drops repeated values, so calling markContentLoaded twice
        // in a row does not trigger a second fetch.
        val singleValToStart = Observable.combineLatest(
            screenIdleObservable,
            contentLoadObservable,
            { t1: Boolean, t2: Boolean -> t1 && t2 }
        )
        singleValToStart
            .subscribeOn(ioScheduler)
            .filter { value -> value }
            .flatMap {
                // Each true emission asks for a fresh list; flatMap lets every request deliver,
                // even if the requests overlap.
                return@flatMap getHintListToShow().toObservable()
            }
            .filter {
                return@filter (!it.isEmpty())
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<List<TooltipItem>>() {
                override fun onSubscribe(d: Disposable) {
                    mCompositeSubscription.add(d)
                }

                override fun onNext(value: List<TooltipItem>) {
                    super.onNext(value)

                    // Positions are read on the UI thread when the list arrives, not when the
                    // trigger fired.
                    val first: Int = getFirstVisiblePosition(
                        recyclerView
                    )
                    val last: Int = getLastVisiblePosition(
                        recyclerView
                    )
                    filterTooltips(value).forEach { item ->
                        timber.log.Timber.tag(TAG).d(
                            "Attempt to show item %s",
                            item.featureName
                        )
                        attemptToshowHintBetweenItems(
                            first,
                            item,
                            last
                        )
                    }
                }
            })
    }

    companion object {
        const val TAG = "OnBoardingHandlerImpl"
    }
}
