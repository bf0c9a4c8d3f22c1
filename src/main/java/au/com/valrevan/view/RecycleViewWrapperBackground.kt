/*
 * Draws a rounded card behind a RecyclerView found among its descendants. The card is scaled
 * vertically from its top edge so it reaches only the bottom of the last visible
 * ShadedItemViewHolder row. Construction adds the card as the first child and starts a 600 ms
 * timer; after the first global layout, attachListeners finds the list and hooks its layout,
 * adapter and scroll events. Layout, size and data changes go through a 300 ms debounce and
 * animate, while timer ticks, scrolling and refreshBackground snap at once. Detaching removes the
 * adapter observer and layout listener and stops the timer; reattaching restores them.
 */
package au.com.valrevan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import io.reactivex.disposables.Disposable
import viewholders.ShadedItemViewHolder
import java.util.concurrent.TimeUnit
import kotlin.math.min

class RecycleViewWrapperBackground(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    /**
     * Created in initBackground during construction and non-null from then on;
     * updateBackgroundScale relies on that with !!.
     */
    var backgroundView: CardView? = null
        private set
    private var recyclerView: RecyclerView? = null
    private var adapterObserver: RecyclerView.AdapterDataObserver? = null
    private var layoutChangeListener: OnLayoutChangeListener? = null
    /**
     * Stays false until the first global layout has located the list. Until then, scheduleUpdate
     * and updateBackgroundScale do nothing, so early timer ticks are ignored.
     */
    private var ready = false
    private var marginStart = 0
    private var marginEnd = 0
    /**
     * Reads recyclerView and backgroundView when it runs, not when it is created, and uses the
     * default 100 ms animation.
     */
    private val pendingUpdate = Runnable {
        updateBackgroundScale(recyclerView, backgroundView)
    }
    /**
     * Replaced by a new subscription in onAttachedToWindow once a detach has disposed the previous
     * one.
     */
    private var subscription: Disposable

    // Distance from the list top to the bottom of the last visible shaded item, capped at the list height.
    private fun computeVisibleHeight(recyclerView: RecyclerView): Int {
        // The list must use a LinearLayoutManager or a subclass; any other manager makes this cast
        // throw ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        var shadedItemPosition = -1
        // Each match overwrites the position, so the last shaded row on screen wins. With no
        // match, shadedItemPosition stays -1 and the result is 0.
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val item = layoutManager.findViewByPosition(i)
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (item != null && viewHolder is ShadedItemViewHolder) {
                shadedItemPosition = i
            }
        }
        val shadedItem = if (shadedItemPosition != -1) layoutManager.findViewByPosition(shadedItemPosition) else null
        // Screen coordinates put both views in one frame. Example: with the list top at y 200, an
        // item top at y 700 and an item height of 100, the bottom is 700 + 100 - 200 = 600.
        val shadedBottomCoord = shadedItem?.let { item ->
            val location = IntArray(2)
            recyclerView.getLocationOnScreen(location)
            val recyclerTop = location[1]
            val location2 = IntArray(2)
            item.getLocationOnScreen(location2)
            location2[1] + item.height - recyclerTop
        } ?: 0
        // Capping at the list height stops the later ratio from going above 1 when the row runs
        // past the list bottom.
        return min(shadedBottomCoord, recyclerView.height)
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView that is itself
     * VISIBLE. An invisible one is skipped, but its own children are still searched.
     */
    private fun findRecyclerView(parent: ViewGroup): RecyclerView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is RecyclerView && child.visibility == View.VISIBLE) {
                return child
            }
            if (child is ViewGroup) {
                findRecyclerView(child)?.let { return it }
            }
        }
        return null
    }

    init {
        // Periodically refreshes the background on the main thread.
        subscription = io.reactivex.Observable.interval(600, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    updateBackgroundScale(recyclerView, backgroundView, 0)
                }, {
                    it.printStackTrace()
                })
        // Runs after the subscription is assigned. The card is added now, but the listeners are
        // attached only after the first layout, once the inflated children are in place.
        initBackground()
    }

    private fun initBackground() {
        marginStart = context.resources.getDimensionPixelOffset(
                R.dimen.payment_card_margin_start)
        marginEnd = context.resources.getDimensionPixelOffset(
                R.dimen.payment_card_margin_end)
        val card = CardView(context)
        backgroundView = card
        card.radius = context.resources
                .getDimensionPixelOffset(R.dimen.payment_card_radius)
                .toFloat()
        card.elevation = context.resources
                .getDimensionPixelOffset(R.dimen.payment_card_bg_elevation)
                .toFloat()
        card.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.bg))
        val lp: LayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT)
        lp.setMargins(marginStart, 0, marginEnd, 0)
        card.layoutParams = lp
        // Index 0 puts the card first in drawing order, behind the list and any other children.
        addView(backgroundView, 0)
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val observer = viewTreeObserver
                // The listener removes itself, so attachListeners runs for the first layout only
                // and not on every later pass.
                observer.removeOnGlobalLayoutListener(this)
                attachListeners()
            }
        })
    }

    private fun scheduleUpdate() {
        if (ready) {
            // Removing the pending runnable before posting again debounces bursts: several changes
            // within 300 ms lead to one update.
            recyclerView?.removeCallbacks(pendingUpdate)
            recyclerView?.postDelayed(pendingUpdate, 300)
        }
    }

    private fun attachListeners() {
        if (!ready) {
            ready = true
            // Throws IllegalArgumentException if no visible RecyclerView is among the descendants
            // at the first layout.
            recyclerView = findRecyclerView(this) ?: throw IllegalArgumentException("You must provide a recyclerView")
        }
        layoutChangeListener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scheduleUpdate() }
        recyclerView?.addOnLayoutChangeListener(layoutChangeListener)
        adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                scheduleUpdate()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                scheduleUpdate()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                scheduleUpdate()
            }

            override fun onItemRangeInserted(fromPosition: Int, toPosition: Int) {
                super.onItemRangeInserted(fromPosition, toPosition)
                scheduleUpdate()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                scheduleUpdate()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                scheduleUpdate()
            }
        }
        // Registers on whichever adapter is set at this moment; if there is no adapter yet,
        // nothing is registered.
        recyclerView?.adapter?.registerAdapterDataObserver(adapterObserver as RecyclerView.AdapterDataObserver)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Uses a zero duration so the card follows scrolling without lag.
                updateBackgroundScale(this@RecycleViewWrapperBackground.recyclerView, backgroundView, 0)
            }
        })
    }

    fun refreshBackground() {
        updateBackgroundScale(recyclerView, backgroundView, 0)
    }

    /**
     * Example: a visible height of 600 in a list 800 tall gives a scale of 0.75. With the pivot on
     * the top edge, the card's bottom moves up while its top stays put. A list of height 0 gives a
     * scale of 0.
     */
    private fun updateBackgroundScale(recyclerView: RecyclerView?, background: View?, duration: Long = 100) {
        if (ready && recyclerView != null) {
            val visibleHeight = computeVisibleHeight(recyclerView).toFloat()
            val totalHeight = recyclerView.height.toFloat()
            background!!.pivotY = 0f
            val desiredScale = if (totalHeight > 0f) visibleHeight / totalHeight else 0f
            // Skips the animation when the card already sits at the target scale.
            if (background.scaleY != desiredScale) {
                background.animate().scaleY(desiredScale).setDuration(duration)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A disposed subscription means the view was detached earlier. The timer is restarted and,
        // once the listeners exist, the layout listener and adapter observer removed on detach are
        // added back.
        if (subscription.isDisposed()) {
            subscription = io.reactivex.Observable.interval(600, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        updateBackgroundScale(recyclerView, backgroundView, 0)
                    }, {
                        it.printStackTrace()
                    })
            if (ready) {
                recyclerView?.addOnLayoutChangeListener(layoutChangeListener)
                adapterObserver?.let { observer ->
                    recyclerView?.adapter?.registerAdapterDataObserver(observer)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapterObserver?.let { observer ->
            recyclerView?.adapter?.unregisterAdapterDataObserver(observer)
        }
        recyclerView?.removeOnLayoutChangeListener(layoutChangeListener)
        if (!subscription.isDisposed()) {
            subscription.dispose()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scheduleUpdate()
    }

    companion object
}
