/*
 * Binds a MacAlertCardItem onto a MacAlertCard view. setContent shows or hides the header, the
 * alert icon, the content icon and the content to match which fields are present. When text parts
 * are given, it joins them into one styled SpannableString that replaces the plain content. It
 * then sets margins from dimension resources.
 */
package au.com.valrevan.view.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.item.MacAlertCardItem
import au.com.valrevan.view.setMargins
import au.com.valrevan.widget.MacAlertCard
import app.recycler.BaseViewHolder
import res.R

class MacAlertCardViewHolder(inflater: LayoutInflater,
                             parent: ViewGroup) :
    BaseViewHolder<MacAlertCardItem>(inflater, R.layout.list_item_mac_alert_card, parent) {


    /**
     * Looked up once on first use and reused for every later bind of this holder.
     */
    private val alertCard by lazy {
        itemView.findViewById<MacAlertCard>(R.id.mac_alert_card)
    }

    // Joins the parts with a space each and styles every part with its own text appearance
    private fun getFormattedStringFromTextParts(contentText: ArrayList<MacAlertCardItem.TextPart>?): SpannableString? {
        val spans = mutableListOf<SpanData>()
        var startingCount = 0
        contentText?.forEach { textPart ->
            val currentText = "${textPart.text} "
            // The span covers only the part's text and not the trailing space: parts Pay and now
            // give the text "Pay now " with spans 0 to 3 and 4 to 7.
            val spanData = SpanData(
                text = currentText,
                style = textPart.style,
                start = startingCount,
                end = startingCount + textPart.text.length
            )
            spans += spanData
            startingCount += currentText.length
        }

        var spannableString: SpannableString? = null
        // A null or empty parts list returns null, so setContent keeps the plain content.
        if (spans.isNotEmpty()) {
            spannableString = SpannableString(spans.joinToString("", transform = { it.text }))
            spans.forEach { spanData ->
                if (spanData.start != null && spanData.end != null && spanData.style != null) {
                    val textAppearanceSpan = TextAppearanceSpan(
                        itemView.context,
                        spanData.style
                    )
                    spannableString.setSpan(
                        textAppearanceSpan,
                        spanData.start,
                        spanData.end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannableString
    }

    fun setContent(item: MacAlertCardItem.ItemData, contentText: ArrayList<MacAlertCardItem.TextPart>?, itemAdapterListener: ItemAdapterListener) {

        alertCard.apply {
            val header = item.header
            // A blank header is hidden, yet a blank non-null header is still written as text.
            setAlertHeaderVisibility(!header.isNullOrBlank())
            header?.let {
                setAlertHeader(it)
            }
            setAlertIconVisibility(item.icon != null)
            item.icon?.let {
                // A single iconTint is shared by the alert icon and the content icon, and so is
                // iconGravity.
                if (item.iconTint != null) {
                    setAlertIcon(it, item.iconTint, item.iconGravity)
                } else {
                    setAlertIcon(it, gravity = item.iconGravity)
                }
            }

            setAlertContentIconVisibility(item.contentIcon != null)
            item.contentIcon?.let {
                if (item.iconTint != null) {
                    setContentIcon(it, item.iconTint, item.iconGravity)
                } else {
                    setContentIcon(it, gravity = item.iconGravity)
                }
            }
            val content = item.content
            setAlertContentVisibility(!content.isNullOrBlank())
            content?.let {
                setAlertContent(it)
            }
            // Styled parts override item.content and force the content visible, even when content
            // was blank.
            getFormattedStringFromTextParts(contentText)?.let {
                setAlertContentVisibility(true)
                setAlertContent(it)
            }
            val marginTop = item.marginTopRes?.let {
                itemView.resources.getDimensionPixelSize(it)
            } ?: 0
            val marginStart = item.marginStartRes?.let {
                itemView.resources.getDimensionPixelSize(it)
            } ?: 0
            val marginEnd = item.marginEndRes?.let {
                itemView.resources.getDimensionPixelSize(it)
            } ?: 0
            // Margins are set only when marginStartRes is present; the top and end resources alone
            // change nothing, and any missing value falls back to 0.
            item.marginStartRes?.let {
                setMargins(marginStart, marginTop, marginEnd)
            }
        }

    }

    /**
     * Holds one part's text with its trailing space, its style resource and its character offsets
     * into the joined string.
     */
    internal data class SpanData(
        val text: String,
        val style: Int?,
        val start: Int?,
        val end: Int?
    )
}
