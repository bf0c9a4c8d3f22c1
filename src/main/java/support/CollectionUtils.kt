package support

/**
 * List helpers for models and presenters.
 */
object CollectionUtils {

    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    /**
     * The first element, or null for a null or empty list.
     */
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /**
     * A read-only copy of the collection, in its order.
     */
    fun <T> toList(collection: Collection<T>): List<T> = collection.toList()
}
