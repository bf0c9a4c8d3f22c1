/*
 * Builds the rows of an offer's feature list and fades and shrinks a header and toolbar as a list
 * scrolls. populateFeatures clears a LinearLayout and adds one row per feature from
 * createFeatureView, which shows either the text or a Google Pay mark and then a tick icon. For
 * scrolling, attachToolbarScrollListener (RecyclerView) and bindScrollListener (NestedScrollView)
 * each turn the scroll state into a pixel offset and a range. Both then call
 * applyToolbarTransition, which sets the toolbar's alpha and elevation and the first child's
 * translation, scale and fade.
 */
package app.modelitem

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import graphics.TickDrawableFactory
import app.text.span.CenteredImageSpan
import app.util.ResourceProvider
import app.util.getTintedDrawable
import au.com.afg.R
import au.com.afg.offers.R as OffersR
import au.com.valrevan.view.robotto.RobotoTextView
import au.com.valrevan.view.setMargins

/**
 * One stateless interpolator shared by every call, used to ease the first child's fade.
 */
private val interpolator = DecelerateInterpolator()

/**
 * Pairs the two arrays by index, so keys[i] maps to values[i]; a repeated key keeps its last
 * value, extra values are ignored, and fewer values than keys throws an index error.
 */
fun ResourceProvider.readStringArrayMap(@ArrayRes valuesId: Int, @ArrayRes keysId: Int): Map<String, String> {
    val keys = getStringArray(keysId)
    val values = getStringArray(valuesId)
    val pairs = mutableMapOf<String, String>()
    keys.forEachIndexed { index, key -> pairs[key] = values[index] }
    return pairs
}

fun Context.createFeatureView(feature: String): TextView {
    return RobotoTextView(this, null, R.attr.textMediumSecondary).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Matched ignoring case, so "Mobile Pay" also gets the mark; if the mark drawable is
        // missing the text stays empty.
        if (feature.equals("mobile pay", true)) {
            applyGooglePayMark(this)
        } else {
            text = feature
        }
        // Only the top margin is set, which spaces the stacked rows apart.
        setMargins(
            top = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        )
        applyTickDrawable(this@createFeatureView)
    }
}

/**
 * Does nothing when the tinted drawable can't be loaded, leaving the view's text as it was.
 */
fun Context.applyGooglePayMark(txtGooglePay: TextView) {
    getTintedDrawable(OffersR.drawable.ic_ntb_google_pay_mark)?.let { googleMark ->
        val spannable = SpannableString.valueOf(getString(OffersR.string.offers_feature_google_pay) + "  ")
        // Two spaces are appended and the span covers only the last one, so the image replaces it
        // and the first space separates it from the label; for a label of length 10 the span is
        // [11, 12).
        spannable.setSpan(
            CenteredImageSpan(googleMark),
            spannable.length - 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        txtGooglePay.text = spannable
    }
}

/**
 * Measures how far item 0 has scrolled past its resting place and how tall it is, then applies the
 * toolbar transition; layout managers other than LinearLayoutManager are ignored.
 */
private fun updateToolbarOffset(recyclerView: RecyclerView, toolbarBackgroundView: View) {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

    if (layoutManager != null) {
        // Null when item 0 is not laid out, which covers both scrolled far down and an empty list.
        val recyclerViewChild = layoutManager.findViewByPosition(0)
        var pos: Int
        var range: Float
        if (recyclerViewChild != null) {
            pos = (recyclerViewChild.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            // Offset is margin minus current top: with topMargin 16 and top -84, pos is 100.
            pos -= recyclerViewChild.top
            val childContentHeight = recyclerViewChild.height + ((recyclerViewChild.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            // Range is the item's full height with both margins, e.g. 200 + 16 + 8 = 224.
            range = (childContentHeight + ((recyclerViewChild.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat()
        } else if (layoutManager.childCount > 0) {
            // The first item is laid out off screen, so the list counts as fully scrolled
            pos = Integer.MAX_VALUE
            // The huge pos drives the toolbar to full alpha and elevation; there is no child view
            // to transform.
            range = recyclerView.resources.getDimension(OffersR.dimen.offset_title_max_elevation)
        } else {
            // No children at all is treated as unscrolled, so the toolbar stays clear.
            pos = 0
            range = recyclerView.resources.getDimension(OffersR.dimen.offset_title_max_elevation)
        }

        applyToolbarTransition(recyclerView.resources, toolbarBackgroundView, recyclerViewChild, pos.toFloat(), range)
    }
}

/**
 * pos is the scroll offset in pixels. Toolbar alpha ramps over the first half of the transition
 * distance and elevation over the second half: with a distance of 200, pos 50 gives alpha 0.5 and
 * no elevation, and pos 150 gives alpha 1 and half the maximum elevation.
 */
fun applyToolbarTransition(
    resources: Resources,
    toolbarBackgroundView: View?,
    firstChildView: View?,
    pos: Float,
    range: Float
) {
    val maxElevation = resources.getDimension(OffersR.dimen.offset_title_max_elevation)
    val maxTransitionDistance = resources.getDimension(OffersR.dimen.offset_header_transition_distance)
    val transitionStart = 0.5f * maxTransitionDistance

    if (toolbarBackgroundView != null) {
        val alpha = (pos / transitionStart).coerceIn(0f, 1f)
        toolbarBackgroundView.alpha = alpha

        val elevationRange = maxTransitionDistance - transitionStart
        val offsetInTransition = pos - transitionStart
        val elevationFraction = (offsetInTransition / elevationRange).coerceIn(0f, 1f)
        toolbarBackgroundView.elevation = maxElevation * elevationFraction
    }

    // A zero or negative range would make the fraction meaningless, so the child is then left
    // untouched.
    if (firstChildView != null && range > 0) {
        val trans = (pos / range).coerceIn(0f, 1f)
        // Scale falls from 1 to 0.7 as trans goes from 0 to 1.
        val scale = 1f - 0.3f * trans
        // Shifts the child down by the scrolled distance, so it lags behind the content moving
        // past it.
        firstChildView.translationY = pos
        firstChildView.scaleX = scale
        firstChildView.scaleY = scale
        firstChildView.pivotX = firstChildView.width.toFloat() / 2
        // Pivot at top centre makes the child shrink toward its top edge.
        firstChildView.pivotY = 0f
        // The decelerating curve fades it quickly at first: trans 0.5 gives 1 - 0.75 = 0.25.
        firstChildView.alpha = 1f - interpolator.getInterpolation(trans)
    }
}

fun TextView.applyTickDrawable(context: Context) {
    this.compoundDrawablePadding = this.resources.getDimensionPixelSize(OffersR.dimen.offer_product_offer_feature_drawable_padding)
    // Only the start slot gets the tick; passing null for the other three clears any drawables
    // there.
    setCompoundDrawables(this.resources.getDrawable(R.drawable.ic_one_ui_tick_16, null).let {
        TickDrawableFactory.create(it, ContextCompat.getColor(context, R.color.one_ui_grey_60),
                this.resources.getDimensionPixelSize(OffersR.dimen.offer_product_offer_feature_drawable_margin_top))
    },
    null, null, null)
}

/**
 * A null scroll view means nothing is bound; setting the listener replaces any earlier one on that
 * view.
 */
fun bindScrollListener(
    nestedScrollView: NestedScrollView?,
    toolbarBackgroundView: View?,
    firstChildView: View?,
    resources: Resources,
    onScrolled: Function5<in NestedScrollView, in Int, in Int, in Int, in Int, Unit>?
) {
    nestedScrollView?.setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { view, x, y, oldX, oldY ->
            onNestedScrolled(resources, firstChildView, toolbarBackgroundView, onScrolled, view, x, y, oldX, oldY)
        }
    )
}

fun attachToolbarScrollListener(recyclerView: RecyclerView, toolbarBackgroundView: View) {
    // Run once up front so the toolbar matches the list's position before the first scroll event.
    updateToolbarOffset(recyclerView, toolbarBackgroundView)

    // addOnScrollListener stacks, so calling this twice on one list runs the update twice per
    // scroll.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateToolbarOffset(recyclerView, toolbarBackgroundView)
        }
    })
}

/**
 * Uses the raw vertical scroll y as the offset, then forwards the event to the caller's callback.
 */
private fun onNestedScrolled(
    resources: Resources,
    firstChildView: View?,
    toolbarBackgroundView: View?,
    onScrolled: Function5<in NestedScrollView, in Int, in Int, in Int, in Int, Unit>?,
    view: NestedScrollView,
    x: Int,
    y: Int,
    oldX: Int,
    oldY: Int
) {
    // Only used as the range when there is no first child, in which case the child step is skipped
    // anyway.
    val maxElevation = resources.getDimension(OffersR.dimen.offset_title_max_elevation)
    applyToolbarTransition(
        resources, toolbarBackgroundView, firstChildView,
        y.toFloat(),
        firstChildView?.height?.toFloat() ?: maxElevation
    )
    onScrolled?.invoke(view, x, y, oldX, oldY)
}

/**
 * Existing rows are removed first, so calling again replaces the list rather than appending.
 */
fun LinearLayout.populateFeatures(features: List<String>) {
    removeAllViews()
    // Mobile pay features go last
    features.sortedWith(compareBy { if (it.equals("mobile pay", true)) 1 else 0 }).forEach { feature ->
        addView(context.createFeatureView(feature))
    }
}

/** The helpers above, for callers that name them through FeatureViews. */
object FeatureViews {
    fun readStringArrayMap(resourceProvider: ResourceProvider, @ArrayRes valuesId: Int, @ArrayRes keysId: Int): Map<String, String> =
        resourceProvider.readStringArrayMap(valuesId, keysId)

    fun populateFeatures(layout: LinearLayout, features: List<String>) = layout.populateFeatures(features)
}
