/*
 * Brings a list of BaseItem values in line with a new list one step at a time, matching items by
 * id and reporting each step to a Callback. publish gives the first list straight to a show
 * function and sends later lists to applyDiff. applyDiff checks both lists for duplicate ids,
 * removes current items whose id is absent from the new list, then walks the new list in order and
 * asks computeChange how each item relates to the current list. It mutates currentItems before
 * each callback, so every callback sees the list already updated.
 */
package app.list.diff

import au.com.valrevan.telrario.item.BaseItem
import app.util.list.ListUtils

class ItemDiffer {

    interface Callback<T: BaseItem<*, *>> {
        fun updateItemChanged(items: List<T>, position: Int)
        fun updateItemInserted(items: List<T>, position: Int)
        fun updateItemMoved(items: List<T>, fromPosition: Int, toPosition: Int)
        fun updateItemRemoved(items: List<T>, position: Int)
    }

    /**
     * Result of computeChange. oldPosition is set only when moved is true and otherwise stays 0.
     * All flags false means the item already sits unchanged at newPosition.
     */
    class ChangeResult {
        var oldPosition: Int = 0
        var newPosition: Int = 0
        var changed: Boolean = false
        var moved: Boolean = false
        var inserted: Boolean = false
    }

    companion object

    /**
     * Throws IllegalArgumentException at the first repeated id, naming both item classes and the
     * id. tag only labels the list in the message, and an empty list passes.
     */
    fun <T : BaseItem<*, *>> checkDuplicateIds(tag: String, items: List<T>) {
        val iterator = items.iterator()
        val ids = HashMap<Long, T>()
        try {
            iterator.forEach {
                val itemId = it.id
                if (!ids.containsKey(itemId)) {
                    ids[itemId] = it
                } else {
                    val msg = "Two same ids were found in $tag as " +
                            "${it::class.java.simpleName} and ${ids[itemId]!!.javaClass.simpleName} with id = $itemId"
                    throw IllegalArgumentException(msg)
                }
            }
        } finally {
            ids.clear()
        }
    }

    fun <T: BaseItem<*, *>>containsId(item: T, newItems: List<T>): Boolean {
        val countNewItems = newItems.size
        for (i in 0..countNewItems-1) {
            val item1 = newItems[i]
            if (item.id == item1.id) {
                return true
            }
        }
        return false
    }
    /**
     * Matches by id to locate the item and uses equality to detect changed contents. It first
     * tries the same id at newPosition, then scans the whole list. For example, with items
     * [A,B,C], B with new contents and newPosition 0: items[0] is A, the scan finds B at 1, and
     * the result is oldPosition 1, moved and changed.
     */
    fun <T: BaseItem<*, *>>computeChange(items: List<T>, item: BaseItem<*, *>, newPosition: Int): ChangeResult {
        val change = ChangeResult()
        change.newPosition = newPosition
        if (items.size > newPosition) {
            val currentItemAtThatPosition = items[newPosition]
            if (currentItemAtThatPosition.id == item.id) {
                if (currentItemAtThatPosition != item) {
                    change.changed = true
                }
                return change
            }
        }
        val countCurrentItems = items.size
        for (i in 0..countCurrentItems-1) {
            val currentItem = items[i]
            if (currentItem.id == item.id) {
                if (currentItem.equals(item)) {
                    change.oldPosition = i
                    change.moved = true
                } else {
                    change.oldPosition = i
                    change.changed = true
                    change.moved = true
                }
                return change
            }
        }
        // No current item has this id, so the item is new and goes in at newPosition.
        change.inserted = true
        return change
    }
    fun <T: BaseItem<*, *>>findFirstMismatch(items: List<T>, newItems: List<T>): Int {
        val countCurrentItems = items.size
        for (curPosition in 0..countCurrentItems-1) {
            val oldItem = items[curPosition]
            if (!containsId(oldItem, newItems)) {
                return curPosition
            }
        }
        return -1
    }

    /**
     * Shows newItems: the first list (while currentItems is empty) is copied in and handed to show;
     * a later one is diffed against currentItems into the callback, and left out when there is none.
     */
    fun publish(
        currentItems: ArrayList<BaseItem<*, *>>,
        newItems: List<BaseItem<*, *>>,
        show: (List<BaseItem<*, *>>) -> Unit,
        callback: () -> Callback<BaseItem<*, *>>?) {
        if (currentItems.isEmpty()) {
            currentItems.addAll(newItems)
            show(newItems)
        } else {
            // If callback returns null, nothing is applied and currentItems keeps its old
            // contents. The Boolean from applyDiff is dropped.
            callback()?.let { applyDiff(currentItems, newItems, it) }
        }
    }

    // Brings currentItems in line with newItems, reporting every step to the callback.
    // Returns true if anything was changed.
    fun applyDiff(
        currentItems: ArrayList<BaseItem<*, *>>,
        newItems: List<BaseItem<*, *>>,
        callback: Callback<BaseItem<*, *>>): Boolean {
        var changed: Boolean = false
        // Both checks run before currentItems is touched, so a duplicate id throws with no
        // mutation and no callback.
        checkDuplicateIds("Current items", currentItems)
        checkDuplicateIds("New items", newItems)
        var firstMismatch: Int
        // The scan restarts from index 0 after each removal. For example, with current [A,B,C] and
        // new [C,A], B at 1 is removed, giving [A,C] and updateItemRemoved(list, 1). After this
        // loop, every current id appears in newItems.
        while (-1 !=  findFirstMismatch(currentItems, newItems).also { firstMismatch = it }) {
            changed = true
            currentItems.removeAt(firstMismatch)
            callback.updateItemRemoved(currentItems, firstMismatch)
        }
        var i = 0
        val len = newItems.size
        while (i < len) {
            val newItem = newItems[i]
            val change = computeChange(currentItems, newItem, i)
            if (change.inserted) {
                changed = true
                currentItems.add(change.newPosition, newItem)
                callback.updateItemInserted(currentItems, change.newPosition)
            } else if (change.changed && change.moved) {
                changed = true
                currentItems.removeAt(change.oldPosition)
                currentItems.add(change.oldPosition, newItem)
                callback.updateItemChanged(currentItems, change.oldPosition)
                ListUtils.move(currentItems, change.oldPosition, change.newPosition)
                callback.updateItemMoved(currentItems, change.oldPosition, change.newPosition)
            } else if (change.moved) {
                changed = true
                ListUtils.move(currentItems, change.oldPosition, change.newPosition)
                callback.updateItemMoved(currentItems, change.oldPosition, change.newPosition)
            } else if (change.changed) {
                changed = true
                currentItems.removeAt(change.newPosition)
                currentItems.add(change.newPosition, newItem)
                callback.updateItemChanged(currentItems, change.newPosition)
            }
            ++i
        }
        return changed
    }
}
