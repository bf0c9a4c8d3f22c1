/*
 * Fills the category row holder's mTxtCategory at construction and fails at once if txt_category
 * is missing or is not a TextView. unbind only drops this object's own reference to the holder,
 * and a second call throws IllegalArgumentException.
 */
package au.com.valrevan.ui.transaction.view.adapter

import android.view.View
import android.widget.TextView
import au.com.afg.R
import butterknife.internal.Utils
import butterknife.Unbinder

class CategoryViewHolder_ViewBinding(
    target: CategorySubCategoryAdapter.CategoryViewHolder,
    source: View
) : Unbinder {
    private var target: CategorySubCategoryAdapter.CategoryViewHolder? = target

    override fun unbind() {
        val boundTarget = this.target
        requireNotNull(boundTarget) { "Bindings already cleared." }
        this.target = null
    }

    init {
        target.mTxtCategory = Utils.findRequiredViewAsType(
            source,
            R.id.txt_category,
            "field 'mTxtCategory'",
            TextView::class.java
        )
    }
}
