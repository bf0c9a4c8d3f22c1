/*
 * Keeps inherited flag handling; isPinEnabled always returns false, ignoring storage.
 */
package app.featureflags

import app.security.EncryptedRepository

class FallbackFeatureFlagManager(encryptedRepository: EncryptedRepository) :
    FeatureFlagManager(encryptedRepository) {

    override fun isPinEnabled(): Boolean = false
}
