package app.common

/**
 * Index operators over the preference stores: store[key] = value writes the value under key, and
 * store[key, default] reads it, giving default when the key is absent.
 */
operator fun LocalStore.set(key: String, value: String) {
    putString(key, value)
}

operator fun ObservablePreferences.set(key: String, value: Long) {
    putLong(key, value)
}

operator fun ObservablePreferences.set(key: String, value: Boolean) {
    putBoolean(key, value)
}

operator fun ObservablePreferences.get(key: String, defaultValue: Long): Long = getLong(key, defaultValue)

operator fun ObservablePreferences.get(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)
