package errors

import app.common.AppException

/**
 * Thrown by a transformer when a service list cannot be turned into domain items.
 */
class TransformException(message: String? = null) : AppException(message)
