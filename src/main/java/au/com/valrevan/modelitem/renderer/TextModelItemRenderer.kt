/*
 * Builds and binds a full-width RobotoTextView for a text model item. bind applies the item's
 * style, sets up uniform auto-sizing from dimension resources and optionally sets a colour. It
 * keeps the text in step with the item's text LiveData and adds a click handler when the item is
 * clickable.
 */
package au.com.valrevan.modelitem.renderer

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import au.com.valrevan.modelitem.TextModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.resolveColor
import au.com.valrevan.modelitem.core.resolveResourceId
import au.com.valrevan.view.robotto.RobotoTextView

/**
 * A ModelItem renderer that will create TextView.
 */
open class TextModelItemRenderer(
    modelItem: TextModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<TextModelItem>(modelItem, modelItemRendererProvider) {

    override fun onCreateView(inflater: LayoutInflater): View {
        return RobotoTextView(inflater.context)
            .apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun bind(v: View) {
        // Views that are not a RobotoTextView are logged and left untouched, and super.bind is not
        // called for them.
        if (v !is RobotoTextView) {
            timber.log.Timber.e("Cannot bind to a view which is not TextView: $v")
            return
        }
        super.bind(v)
        val textView = v
        textView.setTextAppearance(textView.context, modelItem.style.resolveResourceId(context))
        val textView2: TextView = v as TextView
        // Type 1 is uniform auto-sizing; the call below then replaces the default bounds with the
        // item's own.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView2, 1)
        val resources: Resources = context.getResources()
        val min: Int = resources.getDimension(modelItem.minFontSize.resolveResourceId(context)).toInt()
        val max: Int = resources.getDimension(modelItem.maxFontSize.resolveResourceId(context)).toInt()
        // Sizes are pixel values from getDimension truncated to Int, so 13.7px becomes 13, and the
        // final 0 is the pixel unit.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            textView2,
            min,
            max,
            resources.getDimension(modelItem.autoFontSizeStep.resolveResourceId(context)).toInt(),
            0
        )
        // This runs after setTextAppearance, so the item colour overrides the appearance's colour.
        modelItem.colour?.let {
            textView.setTextColor(it.resolveColor(context))
        }
        observe(modelItem.textLiveData) { text ->
            textView.text = text
        }
        if (modelItem.isClickable) {
            v.setOnClickListener {
                modelItem.onClick()
            }
        }
    }
}
