/*
 * Key-value read contract with typed getters, a string map of all entries, and reset.
 */
package app.common

interface PreferenceStore2 {
    fun getString2(key: String): String?

    operator fun <T : Any?> get(type: Class<T>, key: String): T?

    fun getLong(key: String): Long

    fun getAll(): Map<String, String>

    fun reset()
}
