package app.common

import p00.o_2

/**
 * Each typed read and observe method takes a default value along with the tag.
 */
interface ObservablePreferences: LocalStore {

    fun isIntMatch(tag: String, compareTo: Int): Boolean

    fun observeValue(tag: String): o_2<String>

    fun observeString(tag: String, defaultVal: String): o_2<String>

    fun isLongMatch(tag: String, compareTo: Long): Boolean

    fun observeBoolean(tag: String, defaultValue: Boolean): o_2<Boolean>
    fun isBooleanEnabled(tag: String, defaultValue: Boolean): Boolean

    fun getInt2(tag: String, defaultValue: Int): Int
    fun getBoolean2(tag: String, defaultValue: Boolean): Boolean
    fun getLong2(tag: String, defaultValue: Long): Long
}
