package au.com.valrevan.repository.bos.model

/**
 * Asks for one reference-data list, optionally only the entries of some groups.
 */
data class ReferenceDataRequest(
    val listName: String,
    val groups: List<String>? = null
)
