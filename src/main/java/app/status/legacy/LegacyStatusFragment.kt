/*
 * Declares a bodyless class extending AppException.
 */
package app.status.legacy

import app.common.AppException

class LegacyStatusFragment : AppException()
