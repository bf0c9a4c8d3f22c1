package app.cache

/**
 * A cache that routes calls to either a core cache or ntbCache.
 */
interface SwitchableCache : Cache {
    /**
     * Enables the core cache. In case the flag was previously disabled also clears the ntbCache
     */
    fun enableCoreCache()

    /**
     * Disables the core cache.
     */
    fun disableCoreCache()
}
