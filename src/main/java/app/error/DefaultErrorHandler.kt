/*
 * Base error handling only: unmatched business errors fall back to the caller's default or the
 * class default text.
 */
package app.error

import android.content.Context

open class DefaultErrorHandler(context: Context) : BaseErrorHandler(context) {

    override fun resolveMessage(throwable: Throwable): String? = null
}
