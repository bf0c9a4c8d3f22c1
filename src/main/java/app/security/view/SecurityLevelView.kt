/*
 * Extends LoginHistoryListener with a call that shows the security level as text.
 */
package app.security.view

interface SecurityLevelView : LoginHistoryListener {
    fun showSecurityLevel(securityLevel: String)
}
