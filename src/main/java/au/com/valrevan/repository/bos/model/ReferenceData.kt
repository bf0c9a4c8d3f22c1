package au.com.valrevan.repository.bos.model

/**
 * One reference-data list (countries, occupations...) and its entries.
 */
data class ReferenceData(
    val listName: String?,
    val listItems: List<ListItem>?
)
