/*
 * Binds a progress header row in a RecyclerView: a title, an optional info tooltip, a description
 * and a step progress bar. setContent reads everything from the item's content and makes no call
 * to the adapter listener. The private constructor takes an existing binding, while the public one
 * inflates the layout without attaching it to the parent, as RecyclerView requires.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.tax.linkInfoTooltip
import app.text.span.SpanHighlighter
import app.text.span.WordAppearanceSpan
import app.ui.binding.ItemProgressHeaderBinding
import app.util.resolveThemeAttrData
import app.util.setTextAnimated
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.banking.ntb.view.item.ProgressHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class ProgressHeaderViewHolder private constructor(
    private val binding: ItemProgressHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : this(ItemProgressHeaderBinding.inflate(layoutInflater, parent, false))

    /**
     * The title is null when the content has no title, and the tooltip is only attached when
     * titleHint is non-null.
     */
    fun setContent(item: ProgressHeaderItem, itemAdapterListener: ItemAdapterListener) {

        with(item.item) {

            with(binding) {

                // Falls back to the plain title when there are no key words to highlight
                txtTitle.text = title?.let {

                    // Each key word gets its own bold title span from the theme. An empty key list
                    // still goes to SpanHighlighter, which then gets no spans.
                    titleKeys?.map { word ->

                        WordAppearanceSpan(
                            context = itemView.context,
                            appearance = itemView.context.resolveThemeAttrData(R.attr.textTitleBold),
                            words = word
                        )
                    }?.let { spans ->

                        SpanHighlighter.highlight(
                            string = title,
                            items = spans
                        )
                    } ?: it
                }

                titleHint?.let {

                    txtTitle.linkInfoTooltip(it)
                }

                // A null description is shown as empty text.
                txtDescription.setTextAnimated(description.orEmpty())

                with(ntbProgressBar) {

                    totalSteps = stepTotal
                    // Inside with(ntbProgressBar) a bare step would mean the bar's own property,
                    // so the content's step is qualified in full.
                    this.step = item.item.step
                    setIcon(progressIcon)
                }
            }
        }
    }
}
