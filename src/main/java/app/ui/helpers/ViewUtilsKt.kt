/*
 * Holds view helpers for screens with a collapsing header, pick-list popups and linked text.
 * attachScrollEffects turns each vertical scroll offset of a NestedScrollView into a call to
 * applyCollapsingHeaderEffects, which fades and raises the title and shrinks and fades the info
 * card. The two dropdown helpers build the same popup from different string arrays and hand the
 * tapped string back. setLinkifiedText turns listed keywords into tappable links.
 */
package app.ui.helpers

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.widget.NestedScrollView

import au.com.afg.offers.R

import app.intent.openLinkFromContext
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.util.getThemeColor
import app.util.measureMaxWidth

import math.RangeMath

/**
 * One instance serves every scroll event; with its default factor it maps progress t to 1 - (1 -
 * t)^2.
 */
private val decelerateInterpolator = DecelerateInterpolator()

/**
 * Any code other than the two listed ones falls back to the generic other-exemption title.
 */
@StringRes
fun getTaxExemptionTitleRes(code: String): Int {
    return when (code) {
        "333333333" -> R.string.td_tax_exemption_under_age
        "444444441" -> R.string.td_tax_exemption_social_security
        else -> R.string.td_tax_exemption_other
    }
}

fun applyCollapsingHeaderEffects(
    resources: Resources,
    titleView: View?,
    infoCardView: View?,
    translation: Float,
    infoCardHeight: Float
) {
    // Title alpha ramps from 0 to 1 over the first half of the transition distance, and elevation
    // over the second half. Example: distance 100 gives start 50; translation 25 gives alpha 0.5
    // and elevation 0, and translation 75 gives alpha 1 and half the max elevation.
    val maxElevation = resources.getDimension(R.dimen.offset_title_max_elevation)
    val transitionDistance = resources.getDimension(R.dimen.offset_header_transition_distance)
    val transitionStartY = transitionDistance * 0.5f
    titleView?.let {
        titleView.alpha = RangeMath.clamp(translation / transitionStartY, 0f, 1f)
        titleView.elevation = maxElevation *
            RangeMath.clamp((translation - transitionStartY) /
                (transitionDistance - transitionStartY), 0f, 1f)
    }
    // The positive-height check keeps the division from dividing by zero. Example: height 200 and
    // translation 100 give t 0.5, scale 0.85 and alpha 0.25; from translation 200 on, scale stays
    // 0.7 and alpha 0. The top-centre pivot makes the card shrink toward its top edge.
    if (infoCardView != null && infoCardHeight > 0) {
        val t = RangeMath.clamp(translation / infoCardHeight, 0f, 1f)
        val scale = 1f - 0.3f * t
        infoCardView.translationY = translation
        infoCardView.scaleX = scale
        infoCardView.scaleY = scale
        infoCardView.pivotX = infoCardView.width.toFloat() / 2
        infoCardView.pivotY = 0f
        val alpha = 1 - decelerateInterpolator.getInterpolation(t)
        infoCardView.alpha = alpha
    }
}

fun showInterestPaidDropdown(
    triggerView: View,
    @ArrayRes interestPaidList: Int,
    onSelection: (String) -> Unit
) {
    val context = triggerView.context
    val adapter = ArrayAdapter<String>(context, R.layout.item_dropdown)
    val interestPaidArray = context.resources.getStringArray(interestPaidList)
    val interestPaidOptions = interestPaidArray.toList()
    adapter.addAll(interestPaidOptions)
    val popupWindow = ListPopupWindow(context)
    popupWindow.setAnchorView(triggerView)
    popupWindow.setAdapter(adapter)
    popupWindow.setContentWidth(triggerView.measureMaxWidth(adapter))
    // The popup is dismissed before the callback runs; position indexes the same list the adapter
    // was filled from, so it names the tapped string.
    popupWindow.setOnItemClickListener { parent, view, position, id ->
        popupWindow.dismiss()
        val selectedValue = interestPaidOptions[position]
        onSelection(selectedValue)
    }
    popupWindow.show()
}

/**
 * Same popup flow as showInterestPaidDropdown, but with the fixed investment-term array.
 */
fun showInvestmentTermDropdown(triggerView: View, onSelection: (String) -> Unit) {
    val context = triggerView.context
    val adapter = ArrayAdapter<String>(context, R.layout.item_dropdown)
    val investmentTerms = context.resources.getStringArray(R.array.td_investment_term_options).toList()
    adapter.addAll(investmentTerms)
    val popupWindow = ListPopupWindow(context)
    popupWindow.setAnchorView(triggerView)
    popupWindow.setAdapter(adapter)
    popupWindow.setContentWidth(triggerView.measureMaxWidth(adapter))
    popupWindow.setOnItemClickListener { parent, view, position, id ->
        popupWindow.dismiss()
        val selectedValue = investmentTerms[position]
        onSelection(selectedValue)
    }
    popupWindow.show()
}

fun TextView.setLinkifiedText(
    content: String,
    keyWords: List<String>,
    links: List<String>
) {
    // LinkMovementMethod lets the TextView pass taps to clickable spans in its text.
    movementMethod = LinkMovementMethod.getInstance()
    val listener = object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            context.openLinkFromContext(url)
        }
    }
    // One span per link, paired with the keyword at the same index; keyWords needs at least as
    // many entries as links, or the lookup throws IndexOutOfBoundsException.
    val spans = links.mapIndexed { index, url ->
        UrlClickSpan(
            context.getThemeColor(au.com.afg.R.attr.one_ui_link),
            url,
            keyWords[index],
            listener,
            false
        )
    }
    this.text = SpanHighlighter.highlight(content, spans)
}

fun NestedScrollView?.attachScrollEffects(
    titleView: View?,
    infoCardView: View?,
    resources: Resources,
    onScrollChange: ((NestedScrollView, Int, Int, Int, Int) -> Unit)?
) {
    // A null scroll view makes this a no-op; otherwise it replaces any scroll listener already
    // set. The new vertical offset becomes the header translation before the caller's optional
    // callback runs.
    this?.setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { scrollView, sx, sy, x, y ->

            val maxElevation = resources.getDimension(R.dimen.offset_title_max_elevation)
            // With no info card the height falls back to the max elevation, but the card branch is
            // skipped then, so only the title changes.
            applyCollapsingHeaderEffects(
                resources = resources,
                titleView = titleView,
                infoCardView = infoCardView,
                translation = sy.toFloat(),
                infoCardHeight = infoCardView?.height?.toFloat() ?: maxElevation
            )
            onScrollChange?.invoke(scrollView, sx, sy, x, y)
        }
    )
}
