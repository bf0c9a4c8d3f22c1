/*
 * Declares a string key-value store that supports writing, reading, removing, counting and
 * clearing entries.
 */
package app.common

interface LocalStore {
    fun clear()
    fun remove(key: String)

    fun putString(key: String, value: String): Boolean

    fun count(): Int

    fun resolve(key: String, value: String): String

    fun getStoredValue(key: String): String?
}
