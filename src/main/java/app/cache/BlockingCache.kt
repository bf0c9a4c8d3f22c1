/*
 * Extends Cache with a blocking read by type and key.
 */
package app.cache

interface BlockingCache : Cache {
    fun <T> getBlocking(v: Class<T>, key: String): T?
}
