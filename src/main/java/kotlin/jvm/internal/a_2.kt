/*
 * Iterates an array in order, keeping the next index in f.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

private class a_2<T>(private val array: Array<T>) : Iterator<T> {
    private var f = 0
    override public fun hasNext(): Boolean = f < array.size

    override public fun next(): T {
        try {
            return array[f++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Step back so f stays at the end after a failed next, then rethrow as
            // NoSuchElementException.
            f--
            throw NoSuchElementException(e.message)
        }
    }
}
