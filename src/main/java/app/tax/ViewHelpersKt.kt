/*
 * Shared view helpers for these screens: fill an ErrorStatusView with pending-state messages, bind
 * step header resources to views, convert and check date strings, map codes to string resources,
 * and animate a header from scroll position. The scroll path runs from setupScrollListener or
 * setupRecyclerScroll (through alignHeaderTransition for lists) into applyHeaderTransition, which
 * reads the elevation and transition-distance dimens on every call. The only shared state is the
 * top-level DecelerateInterpolator used for the header fade. The other helpers are independent
 * calls that keep no state between uses.
 */
package app.tax

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionListener
import math.RangeMath
import app.text.span.SpanHighlighter
import app.text.span.WordAppearanceSpan
import app.time.TimeSource
import app.typeface.TooltipBuilder
import app.typeface.TooltipDuration
import app.typeface.Tooltips
import app.util.FormatUtils
import app.util.appendClickableIcon
import app.util.copyCalendar
import app.util.measureMaxWidth
import app.util.resolveThemeAttrResourceId
import app.util.setVisibleIf
import app.util.updateTextIfChanged
import au.com.valrevan.SmartDividerView
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.helper.bindDisclaimer
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.hasError
import au.com.valrevan.banking.ntb.view.item.ProgressHeaderItem
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import au.com.valrevan.view.robotto.RobotoTextView
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.MacProgressTracker
import au.com.valrevan.widget.RobotoEditText
import au.com.valrevan.widget.ToastHelper
import au.com.afg.ntb.R
import java.util.Calendar
import java.util.Locale

/**
 * The four pending-status helpers all use the same pending icon; this one takes only fixed
 * strings, and the default ctaName is resolved from the view's context at call time.
 */
fun ErrorStatusView.showPendingEcddStatus(
    ctaName: String = context.getString(R.string.ntb_status_pending_ecdd_action),
    action: () -> Unit,
) {
    setup(
        imageRes = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
        titleText = context.getString(R.string.ntb_status_pending_ecdd_title),
        contentText = context.getString(R.string.ntb_status_pending_ecdd_content),
        primaryAction = ErrorStatusView.CallToAction(ctaName, action),
    )
}

fun ErrorStatusView.showPendingStatus(
    ctaName: String = context.getString(R.string.ntb_status_pending_action),
    action: () -> Unit,
) {
    setup(
        imageRes = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
        titleText = context.getString(R.string.ntb_status_pending_title),
        contentText = context.getString(R.string.ntb_status_pending_content),
        primaryAction = ErrorStatusView.CallToAction(ctaName, action),
    )
}

fun ErrorStatusView.showPendingEvStatus(
    verificationNumber: String?,
    ctaName: String = context.getString(R.string.ntb_status_pending_ev_action),
    action: () -> Unit,
) {
    val title = context.getString(R.string.ntb_status_pending_ev_title)
    val contentLine1 = context.getString(R.string.ntb_status_pending_ev_content_line_1)
    val contentLine2 = verificationNumber?.let {
        context.getString(R.string.ntb_status_pending_ev_content_line_2, it)
    }.orEmpty()

    setup(
        imageRes = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
        titleText = title,
        contentText = "$contentLine1$contentLine2",
        primaryAction = ErrorStatusView.CallToAction(ctaName, action),
    )
}

/**
 * Same flow as showPendingEvStatus, sharing its title, default action label and second line; only
 * the first content line comes from the generic resource.
 */
fun ErrorStatusView.showPendingGenericStatus(
    verificationNumber: String?,
    ctaName: String = context.getString(R.string.ntb_status_pending_ev_action),
    action: () -> Unit,
) {
    val title = context.getString(R.string.ntb_status_pending_ev_title)
    val contentLine1 = context.getString(R.string.ntb_status_pending_generic)
    val contentLine2 = verificationNumber?.let {
        context.getString(R.string.ntb_status_pending_ev_content_line_2, it)
    }.orEmpty()

    setup(
        imageRes = au.com.afg.R.drawable.ic_one_ui_status_pending_64,
        titleText = title,
        contentText = "$contentLine1$contentLine2",
        primaryAction = ErrorStatusView.CallToAction(ctaName, action),
    )
}

/**
 * The tooltip is anchored below anchorPoint and appears after a 300 ms delay, with 100 ms show and
 * hide animations; its duration uses the default TooltipDuration value.
 */
fun showTooltip(context: Context, anchorPoint: Point, titleHint: String) {
    Tooltips.make(
        context,
        TooltipBuilder(titleHint)
            .anchorAt(anchorPoint, Tooltips.TooltipGravity.BOTTOM)
            .setDuration(TooltipDuration.DEFAULT.value(), 0L)
            .setTextStyle(au.com.afg.R.style.TooltipLayout_Default_OnPrimary_HeaderHint)
            .setShowDelay(300L)
            .setShowAnimationDuration(100L)
            .setHideAnimationDuration(100L)
            .build(),
    ).reset()
}

/**
 * The appended icon reports the touch point, so the tooltip opens where the user tapped;
 * LinkMovementMethod is installed afterwards because clickable spans in a TextView receive touches
 * only when such a movement method is set.
 */
internal fun TextView.linkInfoTooltip(tooltipText: String) {
    appendClickableIcon(
        iconRes = au.com.afg.R.drawable.ic_one_ui_info_24,
        colorRes = au.com.afg.R.color.one_ui_default,
    ) { touchPoint ->
        showTooltip(context, touchPoint, tooltipText)
    }
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Each view is changed only when both its resource section and the view are non-null, so a missing
 * header section leaves headerView and descriptionView as they were, neither shown nor hidden.
 */
internal fun ApplicationResourceProvider.StepResources.bindHeader(
    progressTracker: MacProgressTracker? = null,
    headerView: TextView? = null,
    descriptionView: TextView? = null,
    disclaimer: TextView? = null,
    tag: ((Map<String, String?>) -> Unit)? = null,
) {
    this.progressTracker?.let {
        progressTracker?.apply {
            totalSteps = it.totalSteps
            step = it.step
            setIcon(it.icon)
        }
    }
    this.header?.apply {
        headerView?.apply {
            // A blank or null header hides the view and skips setting text, so any earlier text
            // stays in the hidden view.
            setVisibleIf(!header.isNullOrBlank())
            header?.takeIf { it.isNotBlank() }?.let { header ->
                val spannableTitleText = headerKeys?.let {
                    // Every keyword in headerKeys gets its own span using the theme's bold title
                    // text appearance; without keys the plain header string is used.
                    val highlighters = it.map { keyword ->
                        WordAppearanceSpan(
                            context,
                            context.resolveThemeAttrResourceId(au.com.afg.R.attr.textTitleBold),
                            keyword,
                        )
                    }
                    SpanHighlighter.highlight(header, highlighters)
                } ?: header
                text = spannableTitleText

                // The tooltip icon is appended after the text is set, because setting text
                // afterwards would replace the appended icon.
                headerHint?.let { headerHint ->
                    linkInfoTooltip(headerHint)
                }
            }
        }

        descriptionView?.apply {
            // The description follows the same rule as the header: hidden when blank, with
            // keywords highlighted using the medium secondary appearance.
            setVisibleIf(!description.isNullOrBlank())
            description?.takeIf { it.isNotBlank() }?.let { description ->
                val spannableDescriptionText = descriptionKeys?.let {
                    val highlighters = it.map { keyword ->
                        WordAppearanceSpan(
                            context,
                            context.resolveThemeAttrResourceId(au.com.afg.R.attr.textMediumSecondaryThick),
                            keyword,
                        )
                    }
                    SpanHighlighter.highlight(description, highlighters)
                } ?: description
                text = spannableDescriptionText
            }
        }
    }
    // Only the disclaimer tagged "Default" is bound; when none has that tag, the disclaimer view
    // is hidden instead.
    disclaimers.firstOrNull { it.tag == "Default" }?.let { defaultDisclaimer ->
        disclaimer?.apply {
            show()
            bindDisclaimer(defaultDisclaimer)
        }
    } ?: disclaimer?.hide()

    // The optional callback receives the step's texts map after all views are bound.
    tag?.invoke(texts)
}

/**
 * A single product name, matched case-insensitively under the default locale, is replaced by a
 * shorter label; any other name is returned unchanged.
 */
internal fun formatProductName(productName: String): String {
    return if (productName.lowercase(Locale.getDefault()) == "examplebank cash management account") {
        "Cash Management Account"
    } else {
        productName
    }
}

/**
 * Rewrites a day/month/year string into year-month-day order; both sides use the Australia/Sydney
 * zone, so the calendar day is not shifted by a zone change.
 */
internal fun String.toIsoDate(): String = FormatUtils.convertDateFormat(
    this,
    "dd/MM/yyyy",
    "yyyy-MM-dd",
    "Australia/Sydney",
    "Australia/Sydney",
)

/**
 * The reverse of toIsoDate, again using Australia/Sydney for both input and output.
 */
internal fun String.toDisplayDate(): String = FormatUtils.convertDateFormat(
    this,
    "yyyy-MM-dd",
    "dd/MM/yyyy",
    "Australia/Sydney",
    "Australia/Sydney",
)

/**
 * A null day count or a null calendar gives null; otherwise the days are added through
 * Calendar.add, so negative counts move backwards, and the result is formatted as "dd MMM yyyy".
 */
internal fun Int?.formatDateAfterDays(calendar: Calendar?): String? {
    if(this == null) return null
    val stampedCalendar = calendar?.copyCalendar {
        add(Calendar.DATE, this@formatDateAfterDays)
    }
    return stampedCalendar?.let { FormatUtils.formatCalendar(it, "dd MMM yyyy") }
}

/**
 * Both callbacks do nothing while isNtbSessionRequired returns false; it defaults to always true.
 */
fun BaseActivity.createSessionListener(
    isNtbSessionRequired: () -> Boolean = { true },
): SessionListener {
    return object : SessionListener {
        override fun onSessionExpired(errorMessage: String?, ignore: Boolean) {
            if (isNtbSessionRequired()) {
                // On expiry the snackbar appears only when a message is supplied, while reset
                // always shows the fixed timeout message.
                errorMessage?.let { error ->
                    showSnackBar(error, ToastHelper.ToastType.ERROR)
                }
                finish()
                // overridePendingTransition comes right after finish so the closing uses no enter
                // animation and the fast fade-out exit.
                overridePendingTransition(0, au.com.afg.R.anim.fade_out_fast_activity)
            }
        }

        override fun onSessionReset() {
            if (isNtbSessionRequired()) {
                showSnackBar(
                    getString(R.string.error_ntb_session_time_out),
                    ToastHelper.ToastType.ERROR,
                )
                finish()
                overridePendingTransition(0, au.com.afg.R.anim.fade_out_fast_activity)
            }
        }
    }
}

/**
 * A null id gives null, as does no matching offer or a missing headline or name; the first offer
 * with that id wins and its name goes through formatProductName.
 */
internal fun List<ProductOffer>.findProductName(productId: String?): String? {
    return productId?.let { id ->
        this.find { it.productId == id }?.headline?.productName?.let { formatProductName(it) }
    }
}

/**
 * A null receiver gives null; a missing progress tracker falls back to step 3 of 5 with the legal
 * icon, while missing header fields stay null.
 */
internal fun ApplicationResourceProvider.StepResources?.toProgressHeaderItem(): ProgressHeaderItem? {
    return this?.let { stepResources ->
        ProgressHeaderItem(
            content = ProgressHeaderItem.Content(
                step = stepResources.progressTracker?.step ?: 3,
                stepTotal = stepResources.progressTracker?.totalSteps ?: 5,
                progressIcon = stepResources.progressTracker?.icon ?: au.com.afg.R.drawable.ic_one_ui_legal_24,
                title = stepResources.header?.header,
                titleKeys = stepResources.header?.headerKeys,
                titleHint = stepResources.header?.headerHint,
                description = stepResources.header?.description,
            ),
        )
    }
}

/**
 * Parses either format in the Sydney zone and reports expiry once twelve years have passed since
 * that date, compared with TimeSource's current time; unparsable input reports not expired.
 * Example: a date thirteen years ago plus twelve years is a year in the past, so it returns true.
 */
internal fun String.isDateExpired(kronosRepository: TimeSource): Boolean {
    val expiryDate = FormatUtils.parseDateWithFormats(
        this,
        listOf("dd/MM/yyyy", "yyyy-MM-dd"),
        inputTimezone = FormatUtils.sydneyTimeZone,
    )
    return expiryDate?.let { calendar ->
        calendar.add(Calendar.YEAR, 12)
        val currentDate = kronosRepository.toCalendar(kronosRepository.nowMillis())
        calendar.before(currentDate)
    } ?: false
}

/**
 * Two specific codes have their own messages; every other code, including an empty one, falls back
 * to the generic exemption text.
 */
internal fun getTaxExemptionStringRes(code: String) = when (code) {
    "333333333" -> R.string.ntb_tax_exemption_under_age
    "444444441" -> R.string.ntb_tax_exemption_social_security
    else -> R.string.ntb_tax_exemption_other
}

/**
 * Two reason codes have their own messages; any other value falls back to the "not required" text.
 */
internal fun getOverseasTaxExemptionStringRes(code: String) = when (code) {
    "ReasonA" -> R.string.ntb_overseas_tax_exemption_no_tin_exists
    "ReasonB" -> R.string.ntb_overseas_tax_exemption_no_tin_issued
    else -> R.string.ntb_overseas_tax_exemption_no_tin_not_required
}

// Drives the header transition from how far the first list item has scrolled out of view.
private fun alignHeaderTransition(
    recyclerView: RecyclerView,
    transitionView: View?,
) {
    recyclerView.apply {
        // With any layout manager other than LinearLayoutManager, no transition is applied.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        // This is null when item 0 is not laid out, which happens once it has scrolled fully off
        // screen.
        val firstItemView = layoutManager.findViewByPosition(0)

        // At rest the item's top equals its top margin, so diff is 0; after scrolling 40 px up,
        // top is 40 less than the margin and diff is 40.
        val diff: Int = if (firstItemView != null) {
            ((firstItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                firstItemView.top
        } else {
            // Items exist but item 0 is gone, so the maximum value forces every clamp to its end;
            // an empty list counts as unscrolled.
            if (layoutManager.itemCount > 0) {
                Int.MAX_VALUE
            } else {
                0
            }
        }

        val maxElevation = resources.getDimension(R.dimen.ntb_title_max_elevation)
        // The header range is the item's full height including both margins; the dimen fallback
        // only fills the slot, because with no first item the header view is null and the range is
        // not read.
        val finalHeight = if (firstItemView != null) {
            (firstItemView.height + ((firstItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((firstItemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat()
        } else {
            maxElevation
        }

        applyHeaderTransition(
            resources,
            transitionView,
            firstItemView,
            diff.toFloat(),
            finalHeight,
        )
    }
}

/**
 * The transition view fades in over the first half of the transition distance, and its elevation
 * rises over the second half. Example: with a distance of 100, a scrollY of 25 gives alpha 0.5 and
 * no elevation, while 75 gives alpha 1 and half the maximum elevation.
 */
internal fun applyHeaderTransition(
    resources: Resources,
    transitionView: View?,
    headerView: View?,
    scrollY: Float,
    headerScrollRange: Float,
) {
    val maxElevation = resources.getDimension(R.dimen.ntb_title_max_elevation)
    val transitionHeight = resources.getDimension(R.dimen.ntb_header_transition_distance)
    val halfTransitionHeight = 0.5f * transitionHeight
    transitionView?.apply {
        alpha = RangeMath.clamp(scrollY / halfTransitionHeight, 0f, 1f)
        elevation = maxElevation * RangeMath.clamp((scrollY - halfTransitionHeight) / (transitionHeight - halfTransitionHeight), 0f, 1f)
    }
    headerView?.apply {
        // Progress is scrollY as a share of headerScrollRange, clamped from 0 to 1; the scale
        // shrinks from 1 to 0.7 around the top centre as progress grows.
        val progress: Float = RangeMath.clamp(scrollY / headerScrollRange, 0f, 1f)
        val scaleProgress: Float = 1.0f - (0.3f * progress)
        // translationY moves the header down by the scrolled distance.
        translationY = scrollY
        scaleX = scaleProgress
        scaleY = scaleProgress
        pivotX = this@apply.width.toFloat() / 2
        pivotY = 0f
        // The decelerating curve fades the header early. Example: progress 0.5 gives scale 0.85,
        // and the interpolation 1-(1-0.5)² = 0.75 gives alpha 0.25.
        alpha = 1.0f - interpolator.getInterpolation(progress)
    }
}

/**
 * Created once when the file loads and reused by every applyHeaderTransition call.
 */
private val interpolator = DecelerateInterpolator()

internal fun showStateDropdown(triggerView: View, onSelection: (String) -> Unit) {
    val context = triggerView.context
    val adapter = ArrayAdapter<String>(context, R.layout.item_dropdown)

    // The list shows full state labels but reports the abbreviation at the same index, so both
    // arrays must keep the same order and length.
    val stateLabels = context.resources.getStringArray(R.array.ntb_address_state_options).toList()
    val stateAbbreviations = context.resources
        .getStringArray(R.array.ntb_address_state_options_abbreviation)
        .toList()

    adapter.addAll(stateLabels)

    ListPopupWindow(context).apply {
        setAnchorView(triggerView)
        setAdapter(adapter)
        // The popup is sized to the widest adapter item instead of the anchor's width.
        setContentWidth(triggerView.measureMaxWidth(adapter))
        // The popup is dismissed before the callback runs, so the callback sees it already closed.
        setOnItemClickListener { _, _, position, _ ->
            dismiss()
            val abbreviation = stateAbbreviations[position]
            onSelection.invoke(abbreviation)
        }
    }.show()
}

fun bindMobileNumberField(
    item: StringEditItem?,
    hintTextView: RobotoTextView,
    divider: SmartDividerView,
    editMobileNumber: RobotoEditText,
    errorTextView: TextView,
) {
    // A null item counts as having no error, so the field shows empty text with the error hidden
    // and cleared.
    hintTextView.inErrorState = item.hasError()
    divider.inErrorState = item.hasError()
    editMobileNumber.updateTextIfChanged(item?.value.orEmpty())
    errorTextView.setVisibleIf(item.hasError())
    errorTextView.text = item?.error.orEmpty()
}

internal fun setupScrollListener(
    scrollView: NestedScrollView?,
    transitionView: View?,
    headerView: View?,
    resources: Resources,
    customScrollListener: ((NestedScrollView, Int, Int, Int, Int) -> Unit)? = null,
) {
    scrollView?.apply {
        // This setter replaces any scroll listener already set on the view; the header range is
        // the header's height, or the max elevation dimen when there is no header view.
        setOnScrollChangeListener { view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val maxElevation = resources.getDimension(R.dimen.ntb_title_max_elevation)
            val y = scrollY.toFloat()
            applyHeaderTransition(
                resources,
                transitionView,
                headerView,
                y,
                headerView?.height?.toFloat() ?: maxElevation,
            )

            // The custom listener runs after the transition, receiving the same arguments.
            customScrollListener?.invoke(view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }
}

internal fun setupRecyclerScroll(recyclerView: RecyclerView, toolbarBackgroundView: View) {
    // The first call matches the header to the list's starting position before any scroll event
    // arrives.
    alignHeaderTransition(recyclerView, toolbarBackgroundView)
    // addOnScrollListener adds rather than replaces, so each call to setupRecyclerScroll registers
    // one more listener.
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)
            alignHeaderTransition(rv, toolbarBackgroundView)
        }
    })
}
