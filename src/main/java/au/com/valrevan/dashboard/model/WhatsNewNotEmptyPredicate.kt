/*
 * Predicate object that is true only when the what's-new list has entries.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.whatsnew.model.WhatsNewItem

internal object WhatsNewNotEmptyPredicate : (List<WhatsNewItem>) -> Boolean {
    override fun invoke(it: List<WhatsNewItem>): Boolean = it.isNotEmpty()
}
