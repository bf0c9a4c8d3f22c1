/*
 * Shows a text choice as a checkbox row. The item's text and selection LiveData are mirrored into
 * the view, and a tap on the row calls the item's onClick and then flips its selection. The
 * checkbox changes only when the selection observer fires.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import au.com.afg.offers.R
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import offers.binding.CheckBoxTextBinding

internal class OffsetTextChoiceModelItemRenderer(modelItem: TextModelItem,
                                                 modelItemRendererProvider: ModelItemRendererProvider)
    : ModelItemRenderer<TextModelItem>(modelItem, modelItemRendererProvider) {

    // region ModelItemRenderer
    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.model_item_offset_text_choice, null)
    }

    override fun bind(v: View) {
        val binding = CheckBoxTextBinding.bind(v)
        super.bind(v)

        observe(modelItem.textLiveData) {
            binding.txt.text = it
        }

        observe(modelItem.isSelectedLiveData) {
            binding.checkBox.isChecked = it
        }

        // The toggle reads the current LiveData value: a selected item is deselected, and a null
        // or false value selects the item. onClick always runs before select.
        v.setOnClickListener {
            modelItem.onClick()
            if (modelItem.isSelectedLiveData.value == true) {
                modelItem.select(false)
            } else {
                modelItem.select(true)
            }
        }
    }
    // endregion
}
