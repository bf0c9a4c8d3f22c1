package au.com.valrevan.budget.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import au.com.afg.R

import butterknife.Unbinder

import viewbinding.ButterKnifeBinder

// ButterKnife finds this binding by the holder's class name, so the name must stay as is.
class `SuggestedBudgetsAdapter$HorizontalBudgetViewHolder_ViewBinding`(target: SuggestedBudgetsAdapter.HorizontalBudgetViewHolder, view: View) : Unbinder {
    private var target: SuggestedBudgetsAdapter.HorizontalBudgetViewHolder? = target

    /**
     * Each view is looked up and type-checked once, at construction. The quoted field name appears
     * in the error when a view is missing or has another type.
     */
    init {
        target.mTxtCategory = ButterKnifeBinder.findViewAsType(view, R.id.txt_category, "field 'mTxtCategory'", TextView::class.java)
        target.mTxtSubCategory = ButterKnifeBinder.findViewAsType(view, R.id.txt_sub_category, "field 'mTxtSubCategory'", TextView::class.java)
        target.mImgCategory = ButterKnifeBinder.findViewAsType(view, R.id.img_category, "field 'mImgCategory'", ImageView::class.java)
        target.mTxtSubTitle = ButterKnifeBinder.findViewAsType(view, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView::class.java)
        target.mTxtCreateBudget = ButterKnifeBinder.findViewAsType(view, R.id.txt_create_budgets, "field 'mTxtCreateBudget'", TextView::class.java)
    }

    /**
     * Only the holder reference is dropped. Views already assigned to its fields stay set.
     */
    override fun unbind() {
        target = null
    }
}
