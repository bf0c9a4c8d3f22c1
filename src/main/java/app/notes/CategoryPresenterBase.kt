/*
 * Declares the category-editing presenter contract: load the current selection, save a choice,
 * then confirm.
 */
package app.notes

import au.com.valrevan.mvp.Presenter
import category2.CategoryEditView

abstract class CategoryPresenterBase : Presenter<CategoryEditView>() {

    abstract fun loadSelection()

    abstract fun saveSelection(category: String, subCategory: String, necessary: Boolean)

    abstract fun onConfirm()

}
