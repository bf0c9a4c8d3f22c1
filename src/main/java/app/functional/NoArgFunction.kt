package app.functional

import app.core.BaseFunction

/**
 * The operator invoke lets an instance be called as f().
 */
interface NoArgFunction<R> : BaseFunction<R> {

    operator fun invoke(): R
}
