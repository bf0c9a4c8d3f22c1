/*
 * Unwraps a CategoryList into its plain list of categories by calling its get method.
 */
package app.transaction2

import au.com.valrevan.repository.transaction.model.Category
import au.com.valrevan.repository.transaction.model.CategoryList

internal object CategoryListExtractor : (CategoryList) -> List<Category> {
    override fun invoke(categoryList: CategoryList): List<Category> = categoryList.get()
}
