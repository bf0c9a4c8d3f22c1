/*
 * A reusable predicate that is true for any string with at least one character, so it can be
 * passed as a filter function.
 */
package app.common

object NonEmptyPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.length > 0
    }
}
