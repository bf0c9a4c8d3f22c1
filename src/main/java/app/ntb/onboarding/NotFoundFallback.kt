package app.ntb.onboarding

import accountopening.ApplicationStep
import p00.o_2
import p00.r_2

/**
 * Every throwable, whatever its type, is turned into a single NOT_FOUND step.
 */
internal object NotFoundFallback : (Throwable) -> r_2<out List<ApplicationStep>> {
    override fun invoke(throwable: Throwable): r_2<out List<ApplicationStep>> =
        o_2.p0(listOf(ApplicationStep.NOT_FOUND))
}
