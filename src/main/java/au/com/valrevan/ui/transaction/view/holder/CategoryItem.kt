/*
 * Contract for a category entry that exposes its string value and its selection state.
 */
package au.com.valrevan.ui.transaction.view.holder

interface CategoryItem {
    fun getValue(): String

    fun isSelected(): Boolean
}
