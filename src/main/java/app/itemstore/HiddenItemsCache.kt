package app.itemstore

import app.cache.Cache

/**
 * A [HiddenItems] that persists the string key data
 * to [Cache].
 */
class HiddenItemsCache(cache: Cache) : HiddenItems(cache)
