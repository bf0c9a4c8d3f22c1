/*
 * Logs a failed forceUpdateAccount() call at error level through Timber, with the throwable
 * attached.
 */
package account.detail

import app.functional.UnaryFunction
import timber.log.Timber

object ForceUpdateErrorLogger : UnaryFunction<Throwable, Unit> {
    override fun invoke(it: Throwable) = Timber.e(it, "forceUpdateAccount() failed")
}
