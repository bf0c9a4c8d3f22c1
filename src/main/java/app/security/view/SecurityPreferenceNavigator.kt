/*
 * Extends LoginHistoryListener with opening a preference named by a string kind.
 */
package app.security.view

interface SecurityPreferenceNavigator : LoginHistoryListener {
    fun openPreference(kind: String)
}
