package app.functional

import app.core.BaseFunction

/**
 * The operator invoke lets an instance be called as f(x).
 */
interface UnaryFunction<P1, R> : BaseFunction<R> {

    operator fun invoke(p1: P1): R
}
