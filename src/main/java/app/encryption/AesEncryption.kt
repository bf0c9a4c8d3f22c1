package app.encryption

import android.util.Base64
import au.com.valrevan.encryption.EncryptionException
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/GCM over Strings with the Base64 key of AesKeyProvider. Each output is Base64 of a fresh
 * 12-byte IV followed by the cipher text.
 */
class AesEncryption(key: String) : StringCipher {

    private val secretKey = SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES")

    @Throws(EncryptionException::class)
    override fun encrypt(input: String): String = try {
        val iv = ByteArray(12)
        EncryptionSetup.random.nextBytes(iv)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))
        Base64.encodeToString(iv + cipher.doFinal(input.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    } catch (e: GeneralSecurityException) {
        throw EncryptionException("Failed to encrypt", e)
    }

    @Throws(EncryptionException::class)
    override fun decrypt(input: String): String = try {
        val bytes = Base64.decode(input, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, bytes, 0, 12))
        String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
    } catch (e: GeneralSecurityException) {
        throw EncryptionException("Failed to decrypt", e)
    } catch (e: IllegalArgumentException) {
        throw EncryptionException("Failed to decrypt", e)
    }

    /**
     * Passes when nothing is stored yet, or when the stored value decrypts to expectedValue with
     * this key.
     */
    @Throws(EncryptionException::class)
    fun verifyKey(storedValue: String?, expectedValue: String) {
        if (storedValue != null && decrypt(storedValue) != expectedValue) {
            throw EncryptionException("The key does not match the stored value")
        }
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
