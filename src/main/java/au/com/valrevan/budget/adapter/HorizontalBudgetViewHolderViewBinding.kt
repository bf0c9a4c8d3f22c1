/*
 * Binds the five views of a suggested-budget row to the holder's lateinit fields by finding each
 * one by id in the inflated row view. unbind only drops this object's reference to the holder.
 */
package au.com.valrevan.budget.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import au.com.afg.R

import butterknife.Unbinder

import butterknife.internal.Utils

// ButterKnife finds this binding by the holder's class name, so the name must stay as is.
class `SuggestedBudgetsAdapter$HorizontalBudgetViewHolder_ViewBinding`(target: SuggestedBudgetsAdapter.HorizontalBudgetViewHolder, view: View) : Unbinder {
    private var target: SuggestedBudgetsAdapter.HorizontalBudgetViewHolder? = target

    init {
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, and the quoted field name is used in that error message.
        target.mTxtCategory = Utils.findRequiredViewAsType(view, R.id.txt_category, "field 'mTxtCategory'", TextView::class.java)
        target.mTxtSubCategory = Utils.findRequiredViewAsType(view, R.id.txt_sub_category, "field 'mTxtSubCategory'", TextView::class.java)
        target.mImgCategory = Utils.findRequiredViewAsType(view, R.id.img_category, "field 'mImgCategory'", ImageView::class.java)
        target.mTxtSubTitle = Utils.findRequiredViewAsType(view, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView::class.java)
        target.mTxtCreateBudget = Utils.findRequiredViewAsType(view, R.id.txt_create_budgets, "field 'mTxtCreateBudget'", TextView::class.java)
    }

    override fun unbind() {
        // The holder's fields keep their views after this runs; only the binding's own reference
        // is released.
        target = null
    }
}
