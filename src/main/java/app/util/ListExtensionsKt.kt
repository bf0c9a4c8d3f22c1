/*
 * Removes in place every element the predicate accepts, and returns the same list so calls can be
 * chained.
 */
package app.util

import app.functional.UnaryFunction

fun <T> ArrayList<T>.removeWhere(action: UnaryFunction<T, Boolean>): ArrayList<T> {
    val iterator = iterator()
    while (iterator.hasNext()) {
        // Removal goes through the iterator, so the list can shrink while it is being walked.
        if (action.invoke(iterator.next())) {
            iterator.remove()
        }
    }
    return this
}
