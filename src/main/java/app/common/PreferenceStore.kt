/*
 * Wraps a SharedPreferences file named by the unique id as observable preferences. Every put
 * writes with apply() and then pushes the key into the shared subject. The observe methods merge
 * that subject with an immediate emission of their own key, filter for that key, and re-read the
 * stored value. Subscribers therefore get a value at once and again after each put of that key.
 * clear and remove push no key, so observers are not told about them.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Observable

class PreferenceStore(
    context: Context,
    private val repoChangeListener: reactive.subject.BehaviorSubject<String>,
    uniqueId: String
) : ObservablePreferences {

    private val preferences: SharedPreferences

    init {
        preferences = context.getSharedPreferences(uniqueId, Context.MODE_PRIVATE)
        // Move the global keys out of the legacy default preferences
        val legacyPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Runs only while the legacy default preferences contain pin_enabled; that key is then
        // removed from them.
        if (legacyPreferences.hasKey("pin_enabled")) {
            legacyPreferences.copyWhitelisted(preferences, PreferenceStore.getDefaultKeys())
            legacyPreferences.removeKey("pin_enabled")
        }
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun putString(key: String, value: String): Boolean {
        preferences.edit().putString(key, value).apply()
        repoChangeListener.onNext(key)
        // Always true. apply() finishes the disk write in the background, but reads from this
        // preferences object already see the new value when the key is pushed.
        return true
    }

    override fun putInt(key: String, value: Int): Boolean {
        preferences.edit().putInt(key, value).apply()
        repoChangeListener.onNext(key)
        return true
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        preferences.edit().putBoolean(key, value).apply()
        repoChangeListener.onNext(key)
        return true
    }

    override fun putLong(key: String, value: Long): Boolean {
        preferences.edit().putLong(key, value).apply()
        repoChangeListener.onNext(key)
        return true
    }

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    /**
     * Counts every stored entry, whatever its type.
     */
    override fun count(): Int = preferences.all.size

    /**
     * Reads string values only; SharedPreferences.getString throws ClassCastException if the key
     * holds a non-string value.
     */
    override fun getStoredValue(key: String): String? = preferences.getString(key, null)

    override fun observeBoolean(key: String, default: Boolean): Observable<Boolean> =
        watchKey(key).map { getBoolean(key, default) }

    // Emits the key now and on every later change to it
    private fun watchKey(key: String): Observable<String> =
        Observable.merge(
            repoChangeListener,
            Observable.just(key)
        ).filter { key == it }

    companion object {
        /**
         * Keys copied from the legacy default preferences during construction.
         */
        fun getDefaultKeys(): List<String> = listOf(
            "all_users",
            "default_env"
        )
    }

    override fun observeString(key: String, default: String): Observable<String> =
        watchKey(key).map { resolve(key, default) }

    override fun resolve(key: String, default: String): String =
        getStoredValue(key) ?: default

    /**
     * A missing key emits nothing rather than a default, so observers wait until a string is
     * stored.
     */
    override fun observeValue(key: String): Observable<String> =
        watchKey(key).flatMap { getStoredValue(it)?.let { v -> Observable.just(v) } ?: Observable.empty() }
}
