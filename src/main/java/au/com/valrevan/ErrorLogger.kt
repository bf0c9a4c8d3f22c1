package au.com.valrevan

import app.common.ThrowableWrapper

object ErrorLogger : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        val tag = "MBankingApplication"
        // Wrapped before logging, under the same tag as the application's other logs.
        c40.a_2.a.s(tag).d(ThrowableWrapper(throwable))
    }
}
