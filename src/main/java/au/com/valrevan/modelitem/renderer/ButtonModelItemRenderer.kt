/*
 * Renders a button model item as one of two button layouts, chosen by render type. It keeps the
 * button's text and enabled state in step with the item's LiveData and forwards clicks to the
 * item.
 */
package au.com.valrevan.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import timber.log.Timber
import res.R

class ButtonModelItemRenderer(
    modelItem: ButtonModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<ButtonModelItem>(modelItem, modelItemRendererProvider) {

    /**
     * Only the render type "button_primary" picks the primary layout; every other value gets the
     * destructive layout. Inflating with a null parent means the layout's root layout params are
     * not applied here.
     */
    override fun onCreateView(inflater: LayoutInflater) = inflater.inflate(
        if (modelItem.renderType == "button_primary")
            R.layout.button
        else
            R.layout.destructive_button, null
    )

    override fun bind(v: View) {
        // bind needs a Button root. Otherwise it logs an error and skips super.bind, so no
        // observers or click listener are attached.
        if (v is Button) {
            super.bind(v)
            observe(modelItem.textLiveData) {
                v.text = it
            }
            observe(modelItem.isEnabledLiveData) {
                v.isEnabled = it
            }
            v.setOnClickListener {
                modelItem.onClick()
            }
        } else {
            Timber.e("Cannot bind to a view which is not Button: $v")
        }
    }
}
