/*
 * Serializable value holding a category and its subcategory. Equality compares both fields.
 */
package category2

import java.io.Serializable

data class SelectedCategory(val category: String, val subCategory: String) : Serializable
