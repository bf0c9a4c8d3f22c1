/*
 * Maps each photo menu choice to its display label, and maps a label back to its constant by exact
 * match, throwing UnsupportedOperationException when no constant's description equals it.
 */
package au.com.valrevan.user.profile.model

enum class PictureOption(val description: String) {
    REMOVE("Remove photo"),
    PICK("Choose existing"),
    TAKE("Take photo");

    companion object {
        @JvmStatic
        fun fromDescription(description: String): PictureOption =
                values()
                        .filter { it.description == description }
                        .iterator()
                        .takeIf { it.hasNext() }
                        ?.next()
                        ?: throw UnsupportedOperationException("Description does not match:$description")
    }
}
