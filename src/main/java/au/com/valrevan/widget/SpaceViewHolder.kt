/*
 * Recycler view holder for a spacer row, whose color comes from a color resource id and whose
 * height comes from a size key.
 */
package au.com.valrevan.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.recycler.BaseViewHolder
import resources.R

class SpaceViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<PaymentSpaceItem>(inflater, R.layout.item_space, parent)
{
    val mSpace: View by lazy { itemView.findViewById<View>(R.id.space) }

    /**
     * color is a color resource id resolved through the spacer's context, not an ARGB value.
     */
    fun setColor(color: Int) {
        mSpace.setBackgroundColor(ContextCompat.getColor(mSpace.context, color))
    }

    /**
     * Only xsmall, small, medium, large and xlarge are accepted, with exact case, and any other
     * key throws IllegalArgumentException. The width always fills the parent.
     */
    fun setSize(size: String) {
        val dimensionPixelOffset = when (size) {
            "xsmall" -> itemView.resources.getDimensionPixelOffset(R.dimen.xsmall)
            "small" -> itemView.resources.getDimensionPixelOffset(R.dimen.small)
            "medium" -> itemView.resources.getDimensionPixelOffset(R.dimen.medium)
            "large" -> itemView.resources.getDimensionPixelOffset(R.dimen.large)
            "xlarge" -> itemView.resources.getDimensionPixelOffset(R.dimen.xlarge)
            else -> throw IllegalArgumentException("size $size not supported yet")
        }


        mSpace.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelOffset)
    }

}
