/*
 * Function object that logs each throwable at error level, wrapped in ThrowableWrapper.
 */
package au.com.valrevan

import app.common.ThrowableWrapper

object ErrorLogger : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        val tag = "MBankingApplication"
        timber.log.Timber.tag(tag).e(ThrowableWrapper(throwable))
    }
}
