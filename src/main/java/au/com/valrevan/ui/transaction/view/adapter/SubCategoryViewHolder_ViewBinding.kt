/*
 * Assigns all four view fields of a sub-category row holder at construction, so the adapter can
 * use the lateinit fields straight away. Each lookup by id fails immediately if the view is
 * missing. The three typed lookups also fail when the view has a different class, while view_dots
 * is accepted as any View. unbind drops only this object's reference to the holder and throws
 * IllegalArgumentException if it is called twice.
 */
package au.com.valrevan.ui.transaction.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import au.com.afg.R
import butterknife.internal.Utils
import butterknife.Unbinder

class SubCategoryViewHolder_ViewBinding(
    target: CategorySubCategoryAdapter.SubCategoryViewHolder,
    source: View
) : Unbinder {
    private var target: CategorySubCategoryAdapter.SubCategoryViewHolder? = target

    override fun unbind() {
        val boundTarget = this.target
        requireNotNull(boundTarget) { "Bindings already cleared." }
        this.target = null
    }

    init {
        target.mTxtSubCategory = Utils.findRequiredViewAsType(
            source,
            R.id.txt_sub_category,
            "field 'mTxtSubCategory'",
            TextView::class.java
        )
        target.mImgTick = Utils.findRequiredViewAsType(
            source,
            R.id.img_tick,
            "field 'mImgTick'",
            ImageView::class.java
        )
        target.mLayoutRoot = Utils.findRequiredViewAsType(
            source,
            R.id.layout_root,
            "field 'mLayoutRoot'",
            RelativeLayout::class.java
        )
        // An untyped lookup is enough here because the field is declared as a plain View.
        target.mViewDots = Utils.findRequiredView(source, R.id.view_dots, "field 'mViewDots'")
    }
}
