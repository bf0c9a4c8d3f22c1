/*
 * Extends the generic list renderer to draw a ListModelItem's children inside a card that shows a
 * selection tick. Before super.bind, it registers a background-colour consumer that paints the
 * card. super.bind then fills the container returned by getLinearContainer. A tap on the card
 * flips the selection, with a missing state counting as unselected.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import app.util.setVisibleIf

import au.com.afg.offers.R
import au.com.valrevan.modelitem.ListModelItem
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.resolveColor
import au.com.valrevan.modelitem.renderer.ListModelItemRenderer

import offers.binding.CardContainerBinding

class OffsetSelectableListRenderer(
    modelItem: ListModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ListModelItemRenderer(modelItem, modelItemRendererProvider) {

    override fun bind(v: View) {
        val binding = CardContainerBinding.bind(v)
        // The background colour goes onto the card rather than the root view
        consumeBackgroundColor {
            // A null colour leaves the card's existing background unchanged.
            if (it != null) {
                binding.cardLayout.setCardBackgroundColor(it.resolveColor(context))
            }

            true
        }

        super.bind(v)

        modelItem.isSelectedLiveData
            .observe { binding.layoutCheckBoxSelected.setVisibleIf(it) }

        // A missing selection state counts as unselected
        binding.cardLayout.setOnClickListener {
            modelItem.select(!(modelItem.isSelectedLiveData.value ?: false))
        }
    }

    /**
     * Binds the root again to reach the inner layout that the base renderer fills with child
     * views.
     */
    override fun getLinearContainer(root: View): LinearLayout = CardContainerBinding.bind(root).layoutContainer

    override fun onCreateView(inflater: LayoutInflater) =
        inflater.inflate(R.layout.model_item_offset_selectable_list, null)
}
