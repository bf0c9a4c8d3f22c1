/*
 * Extends LocalStore with typed int, long and boolean preference reads and writes, plus Rx streams
 * of string and boolean values by tag; writes report a Boolean result and reads take a default.
 */
package app.common

import io.reactivex.Observable

interface ObservablePreferences: LocalStore {

    fun putInt(tag: String, value: Int): Boolean

    fun observeValue(tag: String): Observable<String>

    fun observeString(tag: String, defaultVal: String): Observable<String>

    fun putLong(tag: String, value: Long): Boolean

    fun observeBoolean(tag: String, defaultValue: Boolean): Observable<Boolean>
    fun putBoolean(tag: String, value: Boolean): Boolean

    fun getInt(tag: String, defaultValue: Int): Int
    fun getBoolean(tag: String, defaultValue: Boolean): Boolean
    fun getLong(tag: String, defaultValue: Long): Long
}
