/*
 * Renders an image model item into a wrap-content image view. Each bind applies the item's
 * optional tint and scale type and follows its source LiveData. Subclasses can override
 * getImageView to find the image inside a different root; when none is found, bind only logs an
 * error.
 */
package au.com.valrevan.modelitem.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import au.com.valrevan.modelitem.ImageModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import timber.log.Timber

open class ImageModelItemRenderer(
    modelItem: ImageModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<ImageModelItem>(modelItem, modelItemRendererProvider) {

    /**
     * The default lookup accepts only a root that is itself an ImageView.
     */
    protected open fun getImageView(root: View): ImageView? {
        return if (root is ImageView) {
            root
        } else {
            return null
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return AppCompatImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(v: View) {
        val imageView = getImageView(v)
        if (imageView != null) {
            super.bind(v)
            // tint is a colour state list resource resolved with the current theme, so themed
            // colour attributes inside it take effect.
            modelItem.tint?.let {
                imageView.imageTintList = ResourcesCompat.getColorStateList(context.resources, it, context.theme)
            }
            modelItem.scaleType?.let {
                imageView.scaleType = it
            }
            observe(modelItem.srcLiveData) {
                // A null source clears the image rather than keeping the previous drawable.
                if (it == null) {
                    imageView.setImageDrawable(null)
                } else {
                    imageView.setImageResource(it)
                }
            }
            // A click listener is attached only for clickable items.
            if (modelItem.isClickable) {
                imageView.setOnClickListener {
                    modelItem.onClick()
                }
            }
        } else {
            Timber.e("Cannot bind to a view which is not ImageView: $v")
        }

    }
}
