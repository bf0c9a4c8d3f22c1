/*
 * Logs any throwable as an error under a fixed Timber tag.
 */
package au.com.valrevan.view

import timber.log.Timber

internal object ThrowableLogAction : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Timber.tag("RecycleViewTag").e(it)
    }
}
