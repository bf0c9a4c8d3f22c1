/*
 * Search outcome with status flag, message, code, application id and nested application data, all
 * nullable.
 */
package au.com.valrevan.repository.bos.model

data class BosSKYCSearchResponse(
    val response: Boolean? = null,
    val message: String? = null,
    val responseCode: String? = null,
    val applicationId: String? = null,
    val data: BosKYCCreateAppResponse? = null,
)
