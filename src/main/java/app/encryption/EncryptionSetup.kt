package app.encryption

import java.security.SecureRandom

/**
 * Prepares what the AES ciphers share before anything else touches the preference stores: one
 * seeded SecureRandom for salts and IVs.
 */
object EncryptionSetup {

    lateinit var random: SecureRandom
        private set

    fun setup() {
        random = SecureRandom()
        // Forces seeding now, on the start thread, rather than on the first encryption.
        random.nextBytes(ByteArray(16))
    }
}
