/*
 * Selectable category entry whose value is the category text; equality and hashCode cover both the
 * text and the selected flag.
 */
package au.com.valrevan.ui.transaction.view.holder

/**
 * selected is mutable and hashed, so flipping it changes the hash of an item already stored in a
 * set.
 */
class UpdateCategoryItem(val category: String, var selected: Boolean): CategoryItem {
    override fun getValue() = category

    override fun isSelected() = selected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCategoryItem) return false

        if (category != other.category) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

}
