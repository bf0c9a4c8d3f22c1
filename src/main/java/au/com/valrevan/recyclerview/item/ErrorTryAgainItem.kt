/*
 * Specialises the full-width error by appending a refresh hint to the message and folding its own
 * tag into the id, equality and hash.
 */
package au.com.valrevan.recyclerview.item

/**
 * The parent always receives its default tag, so this class keeps its own tag privately.
 */
open class ErrorTryAgainItem(
    private val tag: String = "ErrorTryAgainItem",
    message: String,
    groupName: String? = null
) :
    ErrorFullWidthItem(message = "$message\nTap or pull to refresh", groupName = groupName) {
    override fun getId(): Long {
        // Takes the parent's id, which hashes the class name plus the parent's default tag. Its
        // text, " + " and this tag are then hashed again.
        return "${super.getId()} + $tag".hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorTryAgainItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }
}
