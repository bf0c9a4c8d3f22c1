/*
 * Abstracts choosing the authenticator package, its promotion flag and install check.
 */
package authenticator

interface AuthAppProvider {
    fun resolveAuthPackage(isDemoApp: Boolean): String
    fun isPromoteAuthenticatorEnabled(): Boolean
    fun isAuthAppInstalled(): Boolean
}
