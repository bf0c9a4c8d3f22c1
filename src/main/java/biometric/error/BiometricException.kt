/*
 * Gives biometric failures their own AppException subtype, built with no arguments.
 */
package biometric.error

import app.common.AppException

class BiometricException : AppException()
