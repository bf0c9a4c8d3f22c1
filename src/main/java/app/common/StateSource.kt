package app.common

import p00.o_2

/**
 * Exposes a Boolean state, an input check and a reset.
 */
interface StateSource {
    fun reset()

    fun isAllowed(input: String): Boolean

    fun observeState(): o_2<Boolean>
}
