package app.cache

import p00.o_2

interface Cache {
    fun clear()

    fun put(key: String, value: Any)

    fun <T> watch2(type: Class<T>, key: String): o_2<T>

    operator fun <T> get(type: Class<T>, key: String): T?

    fun remove(key: String)

    fun <T> watchOrDefault(type: Class<T>, key: String, defaultValue: T): o_2<T>

    /**
     * SerializingCache treats filter as a case-insensitive key prefix.
     */
    fun keysMatching(filter: String): Set<String>
}
