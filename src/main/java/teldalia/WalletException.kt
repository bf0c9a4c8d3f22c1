/*
 * An open AppException subclass, built either from a message or from a wrapped throwable.
 */
package teldalia

import app.common.AppException

open class WalletException : AppException {
    constructor(message: String) : super(message)

    constructor(throwable: Throwable) : super(throwable)
}
