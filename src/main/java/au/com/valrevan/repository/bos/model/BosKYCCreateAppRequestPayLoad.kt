/*
 * Application creation request carrying only an optional search string, defaulting null.
 */
package au.com.valrevan.repository.bos.model

data class BosKYCCreateAppRequestPayLoad(
    val search: String? = null,
)
