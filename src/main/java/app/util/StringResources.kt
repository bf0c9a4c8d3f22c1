/*
 * Implements ResourceProvider by forwarding each lookup to the wrapped context or its resources;
 * format arguments are spread into getString unchanged.
 */
package app.util

import android.content.Context

/**
 * Resolves string and string-array resources through the given context.
 */
class StringResources(private val context: Context) : ResourceProvider {

    override fun getResourceString(resId: Int): String = context.getString(resId)

    override fun getResourceString(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    override fun getStringArray(arrayRes: Int): Array<String> = context.resources.getStringArray(arrayRes)
}
