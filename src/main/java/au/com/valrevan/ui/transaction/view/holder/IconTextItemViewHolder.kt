/*
 * Draws an IconTextItem.ItemData into the inflated icon_text_item layout, reaching its views
 * through a lazily bound view binding. setContent first resets both text views and then fills
 * either the auto-sizing view or the styled one. It then sets each icon's image, visibility and
 * click handling, and finally the container margins. Each icon's visibility and all four margins
 * are written on every call, so a recycled holder keeps none of them from the item it showed
 * before.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.IconTextItemBinding
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.resetText
import au.com.valrevan.view.setMargins

class IconTextItemViewHolder(inflater: LayoutInflater, parent: ViewGroup
) : BaseViewHolder<IconTextItem>(inflater, au.com.afg.R.layout.icon_text_item, parent) {

    val binding: IconTextItemBinding by lazy { IconTextItemBinding.bind(itemView) }

    fun setContent(itemData: IconTextItem.ItemData, itemAdapterListener: ItemAdapterListener) {

        val textAutoSizing = binding.textAutoSizing
        textAutoSizing.resetText()

        val text = binding.text
        text.resetText()

        val (_, textParts, textConfig, iconConfig, marginTopResId, marginBottomResId, marginStartResId, marginEndResId) = itemData

        // Auto-sizing is used only when the item asks for it and the device runs API 26 or later.
        // The parts are joined with no separator, and their styles are dropped.
        if (textConfig != null && textConfig.isAutoSizing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textAutoSizing.visibility = View.VISIBLE
            textAutoSizing.text = textParts.joinToString("") { it.text }
        } else {
            // Each part is followed by one space, and its span covers only the part's own text.
            // For example, parts "Hi" and "there" give "Hi there " with spans 0–2 and 3–8.
            val spans = ArrayList<SpanData>()
            var start: Int = 0
            for (textPart in textParts) {
                val plainText = "${textPart.text} "
                spans.add(SpanData(plainText, textPart.style, start, start + textPart.text.length))
                start += plainText.length
            }
            val fullString = spans.joinToString("") { it.text }
            val spannableString: Spannable = SpannableString(fullString)
            spans.forEach {
                val spanStart = it.start
                val spanEnd = it.end
                val style = it.style
                // These checks always pass, since every SpanData built above has a style, a start
                // and an end.
                if (spanStart != null && spanEnd != null && style != null) {
                    spannableString.setSpan(TextAppearanceSpan(text.context, style), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // Only the chosen text view is made visible here; the other stays as resetText left
            // it.
            text.visibility = View.VISIBLE
            text.text = spannableString
        }

        val iconTextItemIconLeft = binding.iconTextItemIconLeft
        val leftIconResId = iconConfig?.leftIconResId
        if (leftIconResId != null) {
            iconTextItemIconLeft.visibility = View.VISIBLE
            iconTextItemIconLeft.setImageResource(leftIconResId)
        } else {
            iconTextItemIconLeft.visibility = View.GONE
        }

        val iconTextItemIconRight1 = binding.iconTextItemIconRight1
        val rightIcon1ResId = iconConfig?.rightIcon1ResId
        if (rightIcon1ResId != null) {
            iconTextItemIconRight1.visibility = View.VISIBLE
            iconTextItemIconRight1.setImageResource(rightIcon1ResId)
            val rightIcon1ClickAction = iconConfig?.rightIcon1ClickAction
            if (rightIcon1ClickAction != null) {
                // The click is forwarded only when the adapter listener's get() returns a
                // MerchantActionListener and the payload is a String, which this slot treats as a
                // phone number. The action's Type is not read.
                iconTextItemIconRight1.setOnClickListener {
                    if (itemAdapterListener.get() != null) {
                        val phoneNumber = rightIcon1ClickAction.payload as? String
                        if (phoneNumber != null) {
                            (itemAdapterListener.get() as? MerchantLocationViewHolder.MerchantActionListener)?.onClickCallMerchant(phoneNumber)
                        }
                    }
                }
            } else {
                // Cleared so that a recycled view does not keep a listener from an earlier item.
                iconTextItemIconRight1.setOnClickListener(null)
            }
        } else {
            iconTextItemIconRight1.visibility = View.GONE
        }

        val iconTextItemIconRight2 = binding.iconTextItemIconRight2
        val rightIcon2ResId = iconConfig?.rightIcon2ResId
        if (rightIcon2ResId != null) {
            iconTextItemIconRight2.visibility = View.VISIBLE
            iconTextItemIconRight2.setImageResource(rightIcon2ResId)
            val rightIcon2ClickAction = iconConfig?.rightIcon2ClickAction
            if (rightIcon2ClickAction != null) {
                // Works the same way as the first right icon, but this slot treats the String
                // payload as a URL to open.
                iconTextItemIconRight2.setOnClickListener {
                    if (itemAdapterListener.get() != null) {
                        val url = rightIcon2ClickAction.payload as? String
                        if (url != null) {
                            (itemAdapterListener.get() as? MerchantLocationViewHolder.MerchantActionListener)?.onClickOpenMerchantLinkUrl(url)
                        }
                    }
                }
            } else {
                iconTextItemIconRight2.setOnClickListener(null)
            }
        } else {
            iconTextItemIconRight2.visibility = View.GONE
        }

        val iconTextItemIconRight3 = binding.iconTextItemIconRight3
        val rightIcon3ResId = iconConfig?.rightIcon3ResId
        // The third right icon is for display only; no click handling is set for it.
        if (rightIcon3ResId != null) {
            iconTextItemIconRight3.visibility = View.VISIBLE
            iconTextItemIconRight3.setImageResource(rightIcon3ResId)
        } else {
            iconTextItemIconRight3.visibility = View.GONE
        }

        val container = binding.container
        // Each resource id is turned into whole pixels, and a missing id becomes a zero margin
        // below.
        val topMargin = marginTopResId?.let { container.context.resources.getDimensionPixelOffset(it) }
        val bottomMargin = marginBottomResId?.let { container.context.resources.getDimensionPixelOffset(it) }
        val startMargin: Int? = marginStartResId?.let { container.context.resources.getDimensionPixelOffset(it) }
        val endMargin = marginEndResId?.let { container.context.resources.getDimensionPixelOffset(it) }
        container.setMargins(startMargin ?: 0, topMargin ?: 0, endMargin ?: 0, bottomMargin ?: 0)

    }

}
