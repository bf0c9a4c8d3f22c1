/*
 * Small SharedPreferences helpers. Each writing helper batches its changes in one editor and saves
 * them with apply(), which updates memory at once and writes to disk in the background.
 */
package app.common

import android.content.SharedPreferences

fun SharedPreferences.removeKey(userKey: String) = edit().apply {
    remove(userKey)
}.apply()

/**
 * Inside the editor's apply block, all still refers to the source preferences, because the editor
 * has no such member.
 */
fun SharedPreferences.copyWhitelisted(dest: SharedPreferences, whitelistedKeys: List<String>) = dest.edit().apply {
    // Copies every entry whose key is in whitelistedKeys into dest. Keys already in dest
    // but not in the source stay.
    all.entries
            .filter { whitelistedKeys.contains(it.key) }
            .forEach { (key, value) ->

                when (value) {
                    is String -> {
                        putString(key, value)
                    }
                    is Set<*> -> {
                        // SharedPreferences only stores string sets, so the cast holds for any set
                        // read from all.
                        @Suppress("UNCHECKED_CAST")
                        putStringSet(key, value as Set<String>)
                    }
                    is Int -> {
                        putInt(key, value)
                    }
                    is Long -> {
                        putLong(key, value)
                    }
                    is Float -> {
                        putFloat(key, value)
                    }
                    is Boolean -> {
                        putBoolean(key, value)
                    }
                }
            }

}.apply()

fun SharedPreferences.hasKey(userKey: String) = contains(userKey)
