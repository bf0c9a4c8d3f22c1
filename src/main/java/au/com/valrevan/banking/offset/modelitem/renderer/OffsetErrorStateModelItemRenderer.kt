/*
 * Renders an ErrorStateModelItem as an optional icon, a content slot, a bottom slot and a progress
 * overlay. The icon is read once when the view is bound. The two slots and the overlay follow the
 * item's LiveData. Both slots are drawn through renderItem with the shared renderer provider, so
 * either slot can hold any item type the provider can render.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View

import app.util.setVisibleIf

import au.com.afg.offers.R
import au.com.valrevan.modelitem.ErrorStateModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.renderItem

import offers.binding.ErrorStateBinding

class OffsetErrorStateModelItemRenderer(
    modelItem: ErrorStateModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<ErrorStateModelItem>(modelItem, modelItemRendererProvider) {

    override fun bind(v: View) {
        val binding = ErrorStateBinding.bind(v)
        super.bind(v)

        // With no icon the image view is hidden and no image resource is set.
        binding.imgState.setVisibleIf(modelItem.icon != null)
        modelItem.icon?.let { icon ->
            binding.imgState.setImageResource(icon)
        }

        modelItem.contentItemLiveData.observe { modelItem ->
            binding.layoutErrorDetails.renderItem(modelItemRendererProvider, modelItem)
        }

        modelItem.bottomItemLiveData.observe { modelItem ->
            binding.layoutBottom.removeAllViews()
            binding.layoutBottom.renderItem(modelItemRendererProvider, modelItem)
        }

        modelItem.progressBarVisibilityLiveData.observe {
            // A null value counts as hidden.
            binding.layoutErrorProgress.root.setVisibleIf(it == true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.model_item_offset_error_state, null)
    }
}
