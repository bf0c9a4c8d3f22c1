/*
 * Renders an alert model item by inflating the alert layout through its view binding. It colours
 * the card and the accent strip by the item's alert type and shows an optional tinted icon. It
 * also renders the item's child model items into the content container each time its children
 * LiveData emits. bind rebuilds the binding from the view it is given, so that view must be the
 * root produced by onCreateView.
 */
package au.com.valrevan.modelitem.renderer

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.util.setVisibleIf
import au.com.valrevan.modelitem.AlertModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.renderItems
import res.AlertResources
import databinding.AlertModelItemBinding

class AlertModelItemRenderer(
    modelItem: AlertModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<AlertModelItem>(modelItem, modelItemRendererProvider) {

    /**
     * Returns the binding's root; bind later recovers the binding from this same root, so both
     * methods must use the same layout.
     */
    override fun onCreateView(inflater: LayoutInflater): View = AlertModelItemBinding.inflate(inflater).root

    override fun bind(v: View) {
        super.bind(v)
        val binding = AlertModelItemBinding.bind(v)
        // Each known type pairs a background colour with an accent resource. Any other string
        // falls back to the info styling, so every alert type value ends with both the card and
        // the accent set.
        when (modelItem.alertType) {
            "alert_type_info" -> {
                binding.card.setCardBackgroundColor(resources.getColor(AlertResources.INFO_BACKGROUND_COLOR))
                binding.accent.setBackgroundResource(AlertResources.INFO_ACCENT_COLOR)
            }
            "alert_type_error" -> {
                binding.card.setCardBackgroundColor(resources.getColor(AlertResources.ERROR_BACKGROUND_COLOR))
                binding.accent.setBackgroundResource(AlertResources.ERROR_ACCENT_COLOR)
            }
            "alert_type_success" -> {
                binding.card.setCardBackgroundColor(resources.getColor(AlertResources.SUCCESS_BACKGROUND_COLOR))
                binding.accent.setBackgroundResource(AlertResources.SUCCESS_ACCENT_COLOR)
            }
            "alert_type_warning" -> {
                binding.card.setCardBackgroundColor(resources.getColor(AlertResources.WARNING_BACKGROUND_COLOR))
                binding.accent.setBackgroundResource(AlertResources.WARNING_ACCENT_COLOR)
            }
            else -> {
                binding.card.setCardBackgroundColor(resources.getColor(AlertResources.INFO_BACKGROUND_COLOR))
                binding.accent.setBackgroundResource(AlertResources.INFO_ACCENT_COLOR)
            }
        }
        binding.icon.apply {
            // The icon view is hidden when no icon is set. The tint is applied only when one is
            // given: it is a colour resource id, resolved against the view's context and used as a
            // single-colour tint list for every state.
            setVisibleIf(modelItem.icon != null)
            modelItem.icon?.let {
                setImageResource(it)
            }
            modelItem.iconTint?.let {
                imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, it))
            }
        }
        // Re-renders the whole content container on every emission of the children list. It uses
        // the same renderer provider this renderer was built with, so nested items follow the same
        // rendering rules.
        observe(modelItem.childrenLiveData) { children ->
            binding.layoutContentContainer.renderItems(modelItemRendererProvider, children)
        }
    }

}
