/*
 * Stores a boolean flag for the item at the given index.
 */
package app.recycler

interface FlagStore {
    fun setFlag(index: Int, flag: Boolean)
}
