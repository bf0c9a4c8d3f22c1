/*
 * Renders a TextModelItem as a card button. Its label follows textLiveData, and its background and
 * text colours follow the selection state. A tap calls onClick on the item and then toggles the
 * selection, treating any value other than true as unselected. Selected text uses a fixed colour
 * resource, while unselected text uses the theme's primary attribute.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import app.util.resolveThemeAttrResourceId

import au.com.afg.offers.R
import au.com.afg.R as BR
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider

import offers.binding.SingleTextBinding

class OffsetChoiceButtonModelItemRenderer(
    modelItem: TextModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<TextModelItem>(modelItem, modelItemRendererProvider) {

    override fun bind(v: View) {
        val binding = SingleTextBinding.bind(v)
        super.bind(v)

        modelItem.textLiveData.observe {
            binding.txt.text = it
        }

        modelItem.isSelectedLiveData.observe { isSelected ->
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) R.color.offers_choice_button_bg_selected
                    else R.color.offers_choice_button_bg_unselected
                )
            )
            // In the unselected case the theme attribute is resolved to a resource id against this
            // context on each selection change, so the colour follows the active theme.
            binding.txt.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isSelected) BR.color.ntb_button_text
                    else context.resolveThemeAttrResourceId(BR.attr.one_ui_primary)
                )
            )
        }

        // onClick runs before the toggle, so it still sees the selection state from before this
        // tap.
        v.setOnClickListener {
            modelItem.onClick()
            if (modelItem.isSelectedLiveData.value == true) {
                modelItem.select(false)
            } else {
                modelItem.select(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.model_item_offset_choice_button, null)
    }
}
