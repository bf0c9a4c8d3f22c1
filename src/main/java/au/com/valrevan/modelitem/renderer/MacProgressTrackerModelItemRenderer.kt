/*
 * Renders a progress tracker model item as a MacProgressTracker, full width, with a height taken
 * from a dimension resource. Each bind copies the current step, the total steps and an optional
 * icon from the item.
 */
package au.com.valrevan.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import au.com.valrevan.modelitem.ProgressTrackerModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.widget.MacProgressTracker
import res.R

class MacProgressTrackerModelItemRenderer(
    modelItem: ProgressTrackerModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<ProgressTrackerModelItem>(modelItem, modelItemRendererProvider) {

    init {
        // Set at construction, before any view is created.
        renderLayoutParams = ModelItemRenderer.RenderLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            R.dimen.progress_tracker_height
        )
    }

    override fun onCreateView(inflater: LayoutInflater): View = MacProgressTracker(inflater.context)

    override fun bind(v: View) {
        super.bind(v)
        (v as? MacProgressTracker)?.apply {
            step = modelItem.currentStep
            totalSteps = modelItem.totalSteps
            // -1 is the model item's value for no icon.
            if (modelItem.icon != -1) setIcon(ContextCompat.getDrawable(context, modelItem.icon))
        }
    }
}
