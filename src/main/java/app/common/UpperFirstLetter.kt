/*
 * Maps a string to its first character uppercased; an empty string makes first() throw
 * NoSuchElementException.
 */
package app.common

object UpperFirstLetter : (String) -> Char {
    override fun invoke(value: String): Char {
        return value.first().uppercaseChar()
    }
}
