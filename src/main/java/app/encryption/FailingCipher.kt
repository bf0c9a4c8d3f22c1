package app.encryption

import au.com.valrevan.encryption.EncryptionException

/**
 * Both directions return the input string unchanged.
 */
class FailingCipher(val throwable: Throwable): StringCipher {

    @Throws(EncryptionException::class)
    override fun encrypt(string: String): String {
        return string
    }

    @Throws(EncryptionException::class)
    override fun decrypt(string: String): String {
        return string
    }

}
