/*
 * Converts a CategoryDto to a Category. The base transform creates the object, then category and
 * subcategory are copied and must be non-null, or MessageWalletException is thrown.
 * CategoryListTransformer catches that exception to skip the item.
 */
package app.transaction.mapper

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.transaction.model.Category
import com.valrevan.service.api.transaction.model.CategoryDto
import teldalia.MessageWalletException

class CategoryTransformer : BaseDtoTransformer<Category, CategoryDto>() {

    @Throws(MessageWalletException::class)
    fun toCategory(categoryDto: CategoryDto): Category {

        val category = super.transform(categoryDto)

        category.category = categoryDto.category
            ?: throw MessageWalletException("category can not be null")

        category.subCategory = categoryDto.subcategory
            ?: throw MessageWalletException("subcategory can not be null")

        return category
    }
}
