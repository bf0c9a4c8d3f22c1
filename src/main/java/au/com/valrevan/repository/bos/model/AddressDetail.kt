/*
 * Holds one address in a data class whose every field is nullable and defaults to null, so a
 * partial address can be built by naming only the known parts.
 */
package au.com.valrevan.repository.bos.model

/**
 * As a data class, equality, hashing and copy cover every field; the lines and raw lists are
 * compared element by element, so two addresses differing only in the modified flag are unequal.
 */
data class AddressDetail(
    val type : String? = null,
    val lines : List<String>? = null,
    val unit : String? = null,
    val number : String? = null,
    val street : String? = null,
    val neighbourhood : String? = null,
    val city : String? = null,
    val postalCode : String? = null,
    val state : String? = null,
    val country : String? = null,
    val countryName : String? = null,
    val pafId : String? = null,
    val startDate : String? = null,
    val endDate : String? = null,
    val coords : String? = null,
    val careOf : String? = null,
    val main : String? = null,
    val formatted : String? = null,
    val unformattedAddress : String? = null,
    val poBox : String? = null,
    val level : String? = null,
    val staircase : String? = null,
    val entrance : String? = null,
    val suburb : String? = null,
    val cityDistrict : String? = null,
    val island : String? = null,
    val house : String? = null,
    val stateDistrict : String? = null,
    val countryRegion : String? = null,
    val sourceApi : String? = null,
    val sourceRole : String? = null,
    val raw : List<Raw>? = null,
    val modified : Boolean? = null
)
