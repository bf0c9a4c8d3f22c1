/*
 * Serializable record of a predicted category: an optional icon id, a category name and a
 * subcategory name.
 */
package au.com.valrevan.ui.transaction.view.holder

import java.io.Serializable

data class CategoryPredictionItem(val categoryIcon: Int?, val categoryName: String, val subCategoryName: String) : Serializable {}
