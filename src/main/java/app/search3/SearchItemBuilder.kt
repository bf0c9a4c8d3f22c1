/*
 * Builds search results as one header item carrying the search text and label, followed by one
 * ContactItem per contact in input order.
 */
package app.search3

import app.contacts.Contact
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.payeev2.view.adapter.ContactItem
import au.com.valrevan.search.view.item.SearchItem

class SearchItemBuilder : SearchItemSource {
    override fun buildSearchItems(contacts: List<Contact>, search: String, label: String?): List<BaseItem<*, *>> {
        val searchHeader = SearchItem(header = search, hint = label)
        val header = listOf(searchHeader)
        val content = contacts.map { ContactItem(it) }
        // With three contacts this returns four items, and with none it returns only the header.
        return header + content
    }
}
