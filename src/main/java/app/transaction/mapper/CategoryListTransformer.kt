/*
 * Turns a category list wrapper DTO into a CategoryList. The base transformer produces the list
 * object, then each category DTO is converted by CategoryTransformer and appended. Categories that
 * fail conversion are logged and dropped rather than failing the whole list.
 */
package app.transaction.mapper

import analytics.AnalyticsTracker
import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.transaction.model.Category
import au.com.valrevan.repository.transaction.model.CategoryList
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import teldalia.MessageWalletException

class CategoryListTransformer(private val analytics: AnalyticsTracker) : BaseDtoTransformer<CategoryList, CategoryDtoListWrapper>() {

    private val categoryTransformer: CategoryTransformer = CategoryTransformer()

    companion object {

        private const val LOG_TAG = "CategoryListTransformer"
    }

    @Throws(MessageWalletException::class)
    fun toCategoryList(dto: CategoryDtoListWrapper): CategoryList {

        val categoryList = super.transform(dto)

        val categories: MutableList<Category> = mutableListOf<Category>()
        // A null category list leaves the result with only what the base transform produced.
        dto.categoryDtoList?.let { categoryDtoList ->

            for (i in categoryDtoList.indices) {
                try {

                    categories.add(categoryTransformer.toCategory(categoryDtoList[i]))
                } catch (e: MessageWalletException) {
                    // a category that fails to transform is logged and skipped
                    timber.log.Timber.tag(LOG_TAG).e(e, "failed to transform %s", e.message)
                }
            }
        }

        // Converted items are collected first and then added in one call, keeping the DTO order.
        categoryList.addAll(categories)

        return categoryList
    }
}
