/*
 * Groups an optional directory, a filename and a status code; only filename has no default.
 */
package au.com.valrevan.mock.model

data class ApiConfig(
    val directory: String? = null,
    val filename: String?,
    val statusCode: Int? = null
)
