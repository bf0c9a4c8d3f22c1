/*
 * Selectable sub-category entry, like UpdateCategoryItem but with an isWaiting flag that defaults
 * to false. Its value is the sub-category text, and equality covers the text, the selection and
 * the waiting state.
 */
package au.com.valrevan.ui.transaction.view.holder

class UpdateSubCategoryItem(val subCategory: String,
                            var selected: Boolean,
                            var isWaiting: Boolean = false
): CategoryItem {
    override fun getValue() = subCategory

    override fun isSelected() = selected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSubCategoryItem) return false

        if (subCategory != other.subCategory) return false
        if (selected != other.selected) return false
        // Because isWaiting is compared, two entries that differ only in waiting state compare
        // unequal.
        if (isWaiting != other.isWaiting) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subCategory.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + isWaiting.hashCode()
        return result
    }

}
