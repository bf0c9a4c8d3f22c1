/*
 * An AppException that carries a given message, separate from the WalletException hierarchy.
 */
package teldalia

import app.common.AppException

class MessageWalletException(message: String) : AppException(message)
