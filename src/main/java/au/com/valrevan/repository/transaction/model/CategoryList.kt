/*
 * Mutable, time-stamped holder of categories. get returns the backing list itself, so later add or
 * remove calls show through it.
 */
package au.com.valrevan.repository.transaction.model

import app.common.CachedResponse

data class CategoryList(
    private val categoryList: ArrayList<Category> = ArrayList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
): CachedResponse() {

    fun add(category: Category) {
        categoryList.add(category)
    }

    fun addAll(categories: List<Category>) {
        categoryList.addAll(categories)
    }

    fun get(): List<Category> {
        return categoryList
    }

    /**
     * Matching uses data-class equality, so timeReceived must match too.
     */
    fun remove(category: Category) {
        categoryList.remove(category)
    }

}
