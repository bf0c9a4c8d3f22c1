/*
 * Application creation result holding an id, several URLs, a business overview and person and
 * non-person lists; every field nullable.
 */
package au.com.valrevan.repository.bos.model

data class BosKYCCreateAppResponse(
    val applicationId: String? = null,
    val treeUrl: String? = null,
    val reportUrl: String? = null,
    val guestUrl: String? = null,
    val pdfUrl: String? = null,
    val businessOverview: BusinessOverView? = null,
    val persons: List<Person>? = null,
    val nonPersons: List<NonPerson>? = null,
)
