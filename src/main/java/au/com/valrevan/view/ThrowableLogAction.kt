package au.com.valrevan.view

import c40.a_2

internal object ThrowableLogAction : (Throwable) -> Unit {

    /**
     * Every throwable goes out under the fixed "RecycleViewTag" tag.
     */
    override fun invoke(it: Throwable) {
        a_2.a.s("RecycleViewTag").d(it)
    }
}
