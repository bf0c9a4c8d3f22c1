/*
 * Extends LocalStore with typed get and put by string key, plus Rx streams that observe a key's
 * value, optionally with a default.
 */
package app.common

import io.reactivex.Observable

interface ObservableObjectStore : LocalStore {

    fun <T : Any?> observe(type: Class<T>, key: String): Observable<T?>

    fun <T : Any> observeObj(type: Class<T>, key: String, defaultVal: T?): Observable<T?>

    operator fun <T : Any?> get(type: Class<T>, key: String): T?

    fun <T : Any?> putValue(key: String, value: T?): Boolean
}
