/*
 * Turns contacts and a search term into displayable list items.
 */
package app.search3

import app.contacts.Contact
import au.com.valrevan.telrario.item.BaseItem

interface SearchItemSource {
    fun buildSearchItems(contacts: List<Contact>, search: String, label: String?): List<BaseItem<*, *>>
}
