package app.cache

/**
 * Maps an item id to key filters whose matching entries are removed.
 */
interface DependencyRegistry {
    fun register(cacheDependency: ItemDependencies)

    /**
     * Removes all cache entries dependent on the given key
     */
    fun invalidate(request: String): Int

}
