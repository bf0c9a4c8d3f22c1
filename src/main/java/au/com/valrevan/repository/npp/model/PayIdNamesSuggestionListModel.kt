package au.com.valrevan.repository.npp.model

import app.common.CachedResponse

/**
 * The names the customer may register a PayID under.
 */
data class PayIdNamesSuggestionListModel(
    val list: List<String> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
