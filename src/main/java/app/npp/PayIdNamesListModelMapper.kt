/*
 * Wraps the service's PayID name strings in PayIdNamesSuggestionListModel for caching.
 */
package app.npp

import au.com.valrevan.repository.npp.model.PayIdNamesSuggestionListModel

internal object PayIdNamesListModelMapper : (List<String>) -> PayIdNamesSuggestionListModel {
    override fun invoke(it: List<String>) = PayIdNamesSuggestionListModel(it)
}
