package app.itemstore

import app.cache.Cache
import au.com.valrevan.telrario.item.BaseItem
import io.reactivex.functions.Function

/**
 * A class to manage items which are hidden.
 */
open class HiddenItems
/**
 * Ctor with a cache instance to persist the data to.
 * @param cache the cache.
 */
constructor(private val cache: Cache) {

    /**
     * Hide an item from the lists.
     * @param item the item to hide.
     */
    open fun hide(item: BaseItem<*, *>) {
        val key = itemKey(item)
        this.appendKey(key, cache)
    }

    /**
     * Obtain the key used to persist the hidden item value to disk.
     * @param item the item.
     * @return the key String.
     */
    fun itemKey(item: BaseItem<*, *>): String {
        // The simple class name is joined straight to the id with no separator, e.g. class "Foo"
        // with id "12" gives "Foo12".
        return item.javaClass.simpleName + item.id
    }

    /**
     * Determine of an item is hidden.
     * @param item the item check.
     * @return true if hidden, otherwise false.
     */
    open fun isHidden(item: BaseItem<*, *>): Boolean {
        val key = itemKey(item)
        val list = this.readKeys(cache)
        for (s in list) {
            if (s == key) {
                return true
            }
        }
        return false
    }

    /**
     * Read the hidden item keys persisted in the cache.
     * @return the keys, or an empty array if none are stored.
     */
    fun readKeys(cache: Cache): Array<String> {
        val keysValue: String? = cache.get<String>(String::class.java, KEY)
        return if (keysValue.isNullOrEmpty()) {
            arrayOf()
        } else {
            // The split is on ";;", which has no regex metacharacters. Trailing empty parts are
            // dropped, e.g. "A;;B" gives ["A", "B"].
            keysValue.split(KEY_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }

    // Hidden items are collected first and removed afterwards, so the list is never changed while
    // it is indexed. The same list is changed and returned. The cache is read once per item.
    fun removeHidden(items: ArrayList<BaseItem<*, *>>): ArrayList<BaseItem<*, *>> {

        val save = ArrayList<BaseItem<*, *>>()
        for (i in items.indices) {
            val item = items[i]
            if (isHidden(item)) {
                save.add(item)
            }
        }
        items.removeAll(save)

        return items
    }

    /**
     * A function that removes the hidden items from a list.
     */
    fun hiddenFilter(): Function<ArrayList<BaseItem<*, *>>, ArrayList<BaseItem<*, *>>> {
        return Function { items -> removeHidden(items) }
    }

    /**
     * Remove a value from a separator-joined string of values.
     */
    fun removeValue(valueToRemove: String, input: String): String {
        // An empty value matches nothing, so the input comes back unchanged.
        if (valueToRemove.isEmpty()) {
            return input
        }

        val builder = StringBuilder()
        if (input.length > 0) {
            val parts = input.split(KEY_SEPARATOR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in parts) {
                // Every part equal to the value is dropped, e.g. removing "B" from "A;;B;;C;;B"
                // gives "A;;C".
                if (part != valueToRemove) {
                    if (builder.isNotEmpty()) {
                        builder.append(KEY_SEPARATOR)
                    }
                    builder.append(part)
                }
            }
        }
        return builder.toString()
    }


    /**
     * Unhide an item from the lists.
     * @param item the item to unhide.
     */
    open fun unhide(item: BaseItem<*, *>) {

        val keys: String? = cache.get<String>(String::class.java, KEY)
        // When nothing is stored, nothing is written back.
        if (keys != null) {
            val updated: String = removeValue(itemKey(item), keys)
            cache.put(KEY, updated)
        }
    }

    // Duplicates are not checked, so hiding an item twice stores its key twice. unhide still
    // clears both copies.
    fun appendKey(key: String?, cache: Cache) {
        if (key.isNullOrEmpty()) {
            return
        }

        var keyString = cache.get<String>(String::class.java, KEY)
        if (keyString == null) {
            keyString = ""
        }
        if (keyString.length > 0) {
            keyString += KEY_SEPARATOR
        }
        keyString += key
        cache.put(KEY, keyString)
    }

    companion object {
        /**
         * This uses HiddenItems::class rather than javaClass, so every subclass reads and writes
         * the same "HiddenItems-key" entry.
         */
        private val KEY = HiddenItems::class.java.simpleName + "-key"
        /**
         * A key containing ";;" would be split into separate keys when read back.
         */
        private const val KEY_SEPARATOR = ";;"
    }
}
