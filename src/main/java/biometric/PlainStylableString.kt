/*
 * Wraps a plain string as a StylableString with no styling. toCharSequence returns it unchanged,
 * and equality and hash code depend only on that text.
 */
package biometric

class PlainStylableString(private val plainString: String) : StylableString {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainStylableString) return false

        if (plainString != other.plainString) return false

        return true
    }

    override fun hashCode(): Int {
        return plainString.hashCode()
    }

    override fun toString(): String {
        return "PlainStylableString(plainString=$plainString)"
    }

    override fun toCharSequence(): CharSequence = plainString
}
