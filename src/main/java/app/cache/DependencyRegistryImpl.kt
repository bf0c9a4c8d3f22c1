/*
 * Maps an id to an ItemDependencies whose filters select cache keys; invalidate finds the id and
 * removes each key mCache.keysMatching returns for every filter.
 */
package app.cache

/**
 * A registry which can be used to remove cache entries dependent on other cache entries.
 */
open class DependencyRegistryImpl(private val mCache: Cache) : DependencyRegistry {


    open var dependencies: MutableMap<String, ItemDependencies> = HashMap()

    override fun register(cacheDependency: ItemDependencies) {
        // Registering an id twice fails with IllegalArgumentException instead of replacing the
        // first entry.
        require(!dependencies.containsKey(cacheDependency.id)) { "There is already an item with the key cacheDependency.getId()" }
        dependencies.put(cacheDependency.id, cacheDependency)
    }

    override fun invalidate(request: String): Int {
        val dependency = dependencies[request]
        var count = 0
        if (dependency != null) {
            for (filter in dependency.dependencies) {
                for (key in mCache.keysMatching(filter)) {
                    mCache.remove(key)
                    count++
                }
            }
        }
        // Zero when the id was never registered.
        return count
    }
}
