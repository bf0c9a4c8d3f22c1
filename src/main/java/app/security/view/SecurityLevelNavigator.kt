/*
 * A single navigation call that takes the SecurityLevelKind of the security screen to open.
 */
package app.security.view

interface SecurityLevelNavigator {
    fun openSecurityLevel(kind: SecurityLevelKind)
}
