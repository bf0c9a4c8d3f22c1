/*
 * Moves one element of a mutable list to a new index in place.
 */
package app.util.list

object ListUtils {
    @JvmStatic
    fun <T> move(list: MutableList<T>, fromPosition: Int, toPosition: Int) {
        if (toPosition >= list.size) {
            throw IllegalArgumentException("toPposition can not be bigger than the size of the array")
        }
        if (fromPosition >= list.size) {
            throw IllegalArgumentException("fromPosition can not be bigger than the size of the array")
        }
        if (fromPosition == toPosition) {
            return
        }
        // toPosition is the element's final index: [a,b,c,d] moving 0 to 2 gives [b,c,d], then
        // [b,c,a,d].
        val element = list.removeAt(fromPosition)
        list.add(toPosition, element)
    }
}
