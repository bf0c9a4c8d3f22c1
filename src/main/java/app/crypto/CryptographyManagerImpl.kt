/*
 * Keeps named AES keys in the Android keystore and hands out ciphers set up for encryption with
 * them. createCipher opens the store, generates the key under the alias on first use, reads it
 * back by alias and initialises an AES/CBC/PKCS7Padding cipher. Most failures are logged through
 * the analytics tracker and turned into null. deleteKey removes the alias, so the next
 * createCipher call for that name generates a new key.
 */
package app.crypto

import analytics.AnalyticsTracker
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import log.logError

class CryptographyManagerImpl(private val analytics: AnalyticsTracker) : CryptographyManager {

    /**
     * The key spec and the cipher share these values because the keystore limits each key to the
     * block mode and padding it was generated with.
     */
    companion object Algorithm {
        const val KEY_STORE_PROVIDER = "AndroidKeyStore"
        const val AES_KEY_MODE = "AES"
        const val BLOCK_MODE = "CBC"
        const val PADDING = "PKCS7Padding"
        /**
         * Evaluates to "AES/CBC/PKCS7Padding".
         */
        const val TRANSFORMATION =
            AES_KEY_MODE + "/" + BLOCK_MODE + "/" + PADDING
    }

    /**
     * Generating through this provider also stores the key under keyName. createCipher calls this
     * only when the alias is absent, so an existing key is reused.
     */
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    private fun createSecretKey(keyName: String): SecretKey {
        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_PROVIDER)

        // A validity of -1 requires user authentication for every use of the key
        val builder = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(BLOCK_MODE)
            .setUserAuthenticationRequired(true)
            .setUserAuthenticationValidityDurationSeconds(-1)
            .setEncryptionPaddings(PADDING)

        keyGenerator.init(builder.build())

        // createCipher ignores this reference and reads the key back by alias.
        return keyGenerator.generateKey()
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    private fun getKeyStore(): KeyStore {
        // A KeyStore must be loaded before any lookup. Here load(null) opens the device store
        // without a stream or password.
        return KeyStore.getInstance(KEY_STORE_PROVIDER).apply { load(null) }
    }

    /**
     * Callers must handle null. A permanently invalidated key is the one failure that is rethrown.
     */
    @Throws(KeyPermanentlyInvalidatedException::class)
    override fun createCipher(keyName: String): Cipher? {
        return try {
            var keyStore: KeyStore = getKeyStore()
            if (!keyStore.containsAlias(keyName)) {
                createSecretKey(keyName)
                // Reloads the store before the key is read back below.
                keyStore.load(null)
            }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val secretKey = keyStore.getKey(keyName, null)

            // A missing entry or a non-secret key makes the cast throw, and the final catch-all
            // turns that into null.
            cipher.apply {
                init(
                    Cipher.ENCRYPT_MODE,
                    secretKey as SecretKey
                )
            }
        } catch (ex: KeyStoreException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: NoSuchAlgorithmException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: NoSuchProviderException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: InvalidAlgorithmParameterException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: CertificateException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: IOException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: NoSuchPaddingException) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: KeyPermanentlyInvalidatedException) {
            // This catch must stay above the InvalidKeyException one, since that is its
            // superclass. Otherwise this exception would be swallowed as null.
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            throw (ex)
        } catch (e: UnrecoverableKeyException) {
            e.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (e: InvalidKeyException) {
            e.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        } catch (ex: Exception) {
            ex.logError("CryptographyManagerImpl", "error", analytics = analytics)
            null
        }
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun deleteKey(keyName: String) {
        getKeyStore().deleteEntry(keyName)
    }
}
