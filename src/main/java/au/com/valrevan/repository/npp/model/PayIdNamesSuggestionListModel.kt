package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * The names the customer may register a PayID under.
 */
data class PayIdNamesSuggestionListModel(
    val list: List<String> = emptyList()
) : Serializable
