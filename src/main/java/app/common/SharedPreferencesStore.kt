/*
 * Wraps the default SharedPreferences and lets callers observe keys. Each put writes the value and
 * then pushes the key into repoChangeListener. Each observer rereads the preference when its key
 * arrives, so observers see only changes made through this store's put methods.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.reactivex.Observable
import reactive.subject.BehaviorSubject

class SharedPreferencesStore constructor(
        context: Context,
        private val repoChangeListener: BehaviorSubject<String>
) : ObservablePreferences {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * clear and remove push no keys to repoChangeListener, so observers keep their last value
     * until a later put.
     */
    override fun clear() = prefs.edit().clear().apply()

    override fun resolve(key: String, _default: String): String = getStoredValue(key) ?: _default

    override fun remove(key: String) {
        prefs.edit().apply {
            remove(key)
            apply()
        }
    }

    override fun observeString(key: String, _default: String): Observable<String> {

        // Emits once at subscription, from the stored value or _default, then again after each put
        // of this key.
        return watchKey(key).map { resolve(key, _default) }
    }

    override fun observeBoolean(key: String, default: Boolean): Observable<Boolean> {

        return watchKey(key).map { getBoolean(key, default) }
    }

    override fun observeValue(key: String): Observable<String> {

        // Emits nothing while the key holds no string, so the stream can stay silent until a put.
        return watchKey(key).flatMap { getStoredValue(it)?.let { Observable.just(it) } ?: Observable.empty() }
    }

    override fun putString(key: String, value: String): Boolean {
        prefs.edit().also {
            it.putString(key, value)
            it.apply()
        }

        // The key is pushed after apply(), whose in-memory update is already visible, so observers
        // that reread the key get the new value.
        repoChangeListener.onNext(key)

        // Always true, since apply() reports no write outcome.
        return true
    }

    override fun putInt(key: String, value: Int): Boolean {
        prefs.edit().also {
            it.putInt(key, value)
            it.apply()
        }

        repoChangeListener.onNext(key)

        return true
    }

    override fun putLong(key: String, value: Long): Boolean {
        prefs.edit().also {
            it.putLong(key, value)
            it.apply()
        }

        repoChangeListener.onNext(key)

        return true
    }

    override fun putBoolean(key: String, enabled: Boolean): Boolean {
        prefs.edit().also {
            it.putBoolean(key, enabled)
            it.apply()
        }

        repoChangeListener.onNext(key)

        return true
    }

    override fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)

    override fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    override fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    override fun getStoredValue(key: String): String? = prefs.getString(key, null)

    override fun count(): Int = prefs.all.count()

    private fun watchKey(key: String): Observable<String> {
        // Observable.just(key) gives each observer an immediate first emission, and the filter
        // drops keys written for other entries.
        return Observable.merge(repoChangeListener, Observable.just(key))
                .filter(KeyMatcher(key))
    }

    private class KeyMatcher(val key: String) : (String) -> Boolean {
        override fun invoke(emittedKey: String) = key == emittedKey
    }
}
