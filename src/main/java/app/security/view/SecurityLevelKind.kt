/*
 * Kinds passed to SecurityLevelNavigator.openSecurityLevel and to
 * PasswordStateView.showSecurityLevel.
 */
package app.security.view

enum class SecurityLevelKind {
    SECURITY_LEVEL, SECURITY_LEVEL_STANDARD_REMOVED,
    REGISTERED_BROWSERS,
    REGISTERED_APPS,
    UPDATE_PASSWORD,
    THIRD_PARTY_APPS,
    CONNECTED_DEVICES,
    QR_CODE
}
