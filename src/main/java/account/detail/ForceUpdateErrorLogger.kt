package account.detail

import app.functional.UnaryFunction
import logging.Logger2

object ForceUpdateErrorLogger : UnaryFunction<Throwable, Unit> {
    /**
     * Only logs the throwable with a fixed message; it is not rethrown.
     */
    override fun invoke(it: Throwable) = Logger2.instance.e(it, "forceUpdateAccount() failed")
}
