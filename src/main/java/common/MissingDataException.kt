package common

import app.common.AppException

/**
 * Thrown when data that a screen needs to go on was not handed to it.
 */
class MissingDataException(message: String? = null) : AppException(message)
