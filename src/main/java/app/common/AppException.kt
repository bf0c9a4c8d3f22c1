/*
 * Open Throwable base; a cause-only construction uses the cause's toString() as its message.
 */
package app.common

open class AppException : Throwable {

    constructor()

    constructor(message: String?) : super(message)

    constructor(ex: Throwable?) : super(ex?.toString(), ex)

    constructor(message: String?, ex: Throwable?) : super(message, ex)

}
