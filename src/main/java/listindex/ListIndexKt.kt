/*
 * Index checks against 0 until size; an empty list has no valid index.
 */
package listindex

fun <T> List<T>.isValidIndex(index: Int): Boolean = index in this.indices

fun <T> List<T>.isIndexOutOfBounds(index: Int): Boolean = !isValidIndex(index)
