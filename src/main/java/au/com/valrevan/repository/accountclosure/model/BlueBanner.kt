/*
 * Holds a banner heading plus its lines of body text.
 */
package au.com.valrevan.repository.accountclosure.model

data class BlueBanner(
    val header: String,
    val texts: List<String>
)
