/*
 * Implements AuthAppProvider from constructor-supplied values: the demo flag swaps in a fixed
 * package, the flag name is passed to StateSource, and the install check uses the configured
 * package.
 */
package authenticator

import android.content.Context
import app.common.StateSource
import app.util.isAppInstalled2

class AuthAppProviderImpl(
    private val context: Context,
    private val featureFlagManager: StateSource,
    private val showPromoteAuthenticator: String,
    private val authAppPackage: String,
) : AuthAppProvider {

    /**
     * Example: true yields the demo constant; false yields authAppPackage unchanged.
     */
    override fun resolveAuthPackage(isDemoApp: Boolean): String = when {
        isDemoApp -> AUTH_APP_PACKAGE_DEMO
        else -> authAppPackage
    }

    override fun isPromoteAuthenticatorEnabled(): Boolean = featureFlagManager.isAllowed(showPromoteAuthenticator)

    override fun isAuthAppInstalled(): Boolean {
        // Only the configured authenticator package is checked here
        return context.isAppInstalled2(resolveAuthPackage(false))
    }

    private companion object {
        private const val AUTH_APP_PACKAGE_DEMO = "au.com.valrevan.authenticator"
    }
}
