package app.encryption

import android.content.Context
import android.util.Base64
import app.common.LocalStore
import au.com.valrevan.encryption.EncryptionException
import java.security.GeneralSecurityException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Derives the AES key of one preference store from the device identifier, the package name and a
 * random salt that is kept in that store. The same store on the same device gives the same key.
 */
class AesKeyProvider(
    private val deviceIdentifier: String,
    private val context: Context,
    private val repository: LocalStore,
    private val sdkInt: Int
) {

    /**
     * The Base64 form of the 256-bit key.
     */
    val key: String
        @Throws(EncryptionException::class)
        get() = try {
            val factory = SecretKeyFactory.getInstance(
                if (sdkInt >= 26) "PBKDF2WithHmacSHA256" else "PBKDF2WithHmacSHA1"
            )
            val spec = PBEKeySpec(
                (deviceIdentifier + context.packageName).toCharArray(), salt(), 1000, 256
            )
            Base64.encodeToString(factory.generateSecret(spec).encoded, Base64.NO_WRAP)
        } catch (e: GeneralSecurityException) {
            throw EncryptionException("Failed to derive the key", e)
        } catch (e: IllegalArgumentException) {
            throw EncryptionException("Failed to read the salt", e)
        }

    private fun salt(): ByteArray {
        val stored = repository.getStoredValue(SALT_KEY)
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP)
        }
        val salt = ByteArray(16)
        EncryptionSetup.random.nextBytes(salt)
        repository.putString(SALT_KEY, Base64.encodeToString(salt, Base64.NO_WRAP))
        return salt
    }

    companion object {
        private const val SALT_KEY = "AesKeyProvidersalt"
    }
}
