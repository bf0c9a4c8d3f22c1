package app.notes

import au.com.valrevan.mvp.Presenter
import category2.CategoryPickerView

/**
 * Base for presenters of a CategoryPickerView. Subclasses handle changed, submitted and cleared
 * search text, plus category and subcategory selection.
 */
abstract class BaseSearchPresenter : Presenter<CategoryPickerView>() {

    /**
     * On search query changed
     */
    abstract fun onSearchTextChanged(query: String?)

    /**
     * on search submitted
     */
    abstract fun onSearchSubmitted(selection: String)

    /**
     * on search cleared
     */
    abstract fun onSearchCleared()

    /**
     * on category is selected
     */
    abstract fun onCategorySelected(categoryName: String, categoryTitle: String)

    /**
     * on subcategory is selected
     */
    abstract fun onSubCategorySelected(subCategory: String)
}
