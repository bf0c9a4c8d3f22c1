package app.util

import android.content.Context

/**
 * Abstraction to check if an operation is allowed
 */
interface PermissionChecker {
    fun checkAccessGranted(context: Context, permission: String, operation: String?): Boolean
    fun checkAccess(context: Context, permission: String?, operation: String): Boolean
}
