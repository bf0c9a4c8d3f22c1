/*
 * Converts the API catalogue into a CategoryList, filling in defaults so every Category is built
 * from non-null values.
 */
package category

import au.com.valrevan.repository.notification.model.Category
import au.com.valrevan.repository.notification.model.CategoryList
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper

/**
 * Map [CatalogueDtoWrapper] (API client) ot [CategoryList]
 *
 */
class CategoryListMapper {
    fun toCategoryList(dto: CatalogueDtoWrapper): CategoryList {
        var categories: List<Category> = emptyList()
        dto.data?.categories?.run {
            // Null strings become "", a null product list becomes empty, and canDisable is true
            // only when the API sends true. A null category list leaves the result empty.
            categories = map { dto ->
                Category(dto.category ?: "",
                        dto.displayName ?: "",
                        dto.eligibleProducts ?: emptyList(),
                        dto.canDisable == true)
            }
        }
        return CategoryList(categories)
    }
}
