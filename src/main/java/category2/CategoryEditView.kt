/*
 * View contract for editing a category: showing the selection and errors, closing, and dismissing
 * progress.
 */
package category2

import au.com.valrevan.mvp.MvpView

interface CategoryEditView : MvpView {
    fun showSelectedCategory(selectedCategory: SelectedCategory)
    fun close()
    fun showCategoryError(title: String?, message: String?)
    fun hideProgressDialog()
}
