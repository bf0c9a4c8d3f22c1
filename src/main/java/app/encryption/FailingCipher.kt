package app.encryption

import au.com.valrevan.encryption.EncryptionException

/**
 * Both directions throw the throwable that cipher setup failed with.
 */
class FailingCipher(val throwable: Throwable): StringCipher {

    @Throws(EncryptionException::class)
    override fun encrypt(string: String): String {
        throw throwable
    }

    @Throws(EncryptionException::class)
    override fun decrypt(string: String): String {
        throw throwable
    }

}
