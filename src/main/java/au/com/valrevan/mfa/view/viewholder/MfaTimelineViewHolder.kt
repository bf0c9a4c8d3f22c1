/*
 * Renders one entry of a vertical timeline: a title, a value, a hint and an optional pill taken
 * from KeyValueData, plus connector lines and a button for suspicious entries. The first
 * setContent sets the timeline-specific parts and the click handling, then hands the text to the
 * second overload. That overload applies text appearances from an optional style and decides which
 * text views are visible. It also turns phone-number-like digit runs in the value into links.
 */
package au.com.valrevan.mfa.view.viewholder

import android.content.Context
import android.text.Html
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.setNonEmptyText
import app.util.setVisibleIf
import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.MfaTimelineItem
import resourceids.R.id as IdRes
import resourceids.R.layout as LayoutRes
import resourceids.R.styleable as Styleable
import mfa.MfaDashboardItemListener
import java.util.regex.Pattern
import androidx.core.content.res.getResourceIdOrThrow

class MfaTimelineViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<MfaTimelineItem>(inflater, LayoutRes.itemMfaTimeline, parent) {

    private val txtTitle: TextView by lazy {
        itemView.findViewById<TextView>(IdRes.txtTitle)
    }

    private val txtPill: TextView by lazy {
        itemView.findViewById<TextView>(IdRes.txtPill)
    }

    private val txtValue: TextView by lazy {
        itemView.findViewById<TextView>(IdRes.txtValue)
    }

    private val txtHint: TextView by lazy {
        itemView.findViewById<TextView>(IdRes.txtHint)
    }

    private val topLine: View by lazy {
        itemView.findViewById<View>(IdRes.topLine)
    }

    private val bottomLine: View by lazy {
        itemView.findViewById<View>(IdRes.bottomLine)
    }

    private val suspiciousButton: View by lazy {
        itemView.findViewById<View>(IdRes.suspiciousButton)
    }

    fun setContent(item: MfaTimelineItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        setContent(item.kv1, txtTitle.context)

        // The first entry has no line above it and the last has none below. Both branches set
        // visibility explicitly because recycled rows keep the state of their previous item.
        if (item.isFirst) {
            topLine.visibility = View.GONE
        } else {
            topLine.visibility = View.VISIBLE
        }

        if (item.isLast) {
            bottomLine.visibility = View.GONE
        } else {
            bottomLine.visibility = View.VISIBLE
        }

        suspiciousButton.visibility = if (item.isSuspicious) View.VISIBLE else View.GONE

        // The listener is replaced on every bind and acts only when the entry is suspicious and
        // the adapter's listener is an MfaDashboardItemListener; otherwise a tap does nothing.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? MfaDashboardItemListener)?.apply {
                if (item.isSuspicious) {
                    reload()
                }
            }
        }
    }

    fun setContent(keyValueData: KeyValueData, context: Context) {
        keyValueData.keyValueViewStyle?.let {
            // Each text appearance is read from the style only if the style defines it, and the
            // TypedArray is recycled once both reads are done.
            context.obtainStyledAttributes(
                it,
                Styleable.ImpactRowKeyValueView
            ).apply {

                if (hasValue(Styleable.ImpactRowKeyValueView_keyTextAppearance)) {
                    txtTitle.setTextAppearance(
                        context,
                        this.getResourceIdOrThrow(Styleable.ImpactRowKeyValueView_keyTextAppearance)
                    )
                }

                if (hasValue(Styleable.ImpactRowKeyValueView_valueTextAppearance)) {
                    txtValue.setTextAppearance(
                        context,
                        this.getResourceIdOrThrow(Styleable.ImpactRowKeyValueView_valueTextAppearance)
                    )
                }

                recycle()
            }
        }

        val displayText = keyValueData.value?.toCharSequence()
        val hint = keyValueData.hint

        txtTitle.text = keyValueData.title

        // The title shows when it is not blank and either the value has text or the hint differs
        // from it. For example, title "Device" with a null value and hint "Device" is hidden, but
        // with value "Phone" it shows.
        val isShowTitle = keyValueData.title.isNotBlank() && (
            keyValueData.hint != keyValueData.title &&
                ((displayText != null && displayText.isBlank()) || displayText == null)
            ||
                (displayText != null && displayText.isNotBlank())
            )
        txtTitle.setVisibleIf(isShowTitle)
        txtValue.setVisibleIf(displayText != null && displayText.isNotBlank())
        txtValue.setSingleLine(keyValueData.isValueSingleLine)
        txtPill.setNonEmptyText(keyValueData.pillText)

        // The value is rendered as HTML after toString, so any spans already on displayText are
        // dropped. In the Linkify step, "+61 2 9999 0000" loses its spaces to become 12 characters
        // and is linked, while "12 34" becomes 4 characters and is not.
        txtValue.text = Html.fromHtml(displayText.toString())
        // Only link digit runs with at least 10 non-whitespace characters
        Linkify.addLinks(txtValue, Pattern.compile("[\\d\\s\\+]+"), null, { s, start, end ->
            s.subSequence(start, end).replace("\\s".toRegex(), "").length >= 10
        }, null)

        // A null or whitespace-only hint hides the hint view.
        txtHint.setVisibleIf(hint != null && hint.isNotBlank())
        txtHint.text = hint
    }
}
