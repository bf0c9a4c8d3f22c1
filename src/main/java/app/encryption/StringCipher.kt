package app.encryption

import au.com.valrevan.encryption.EncryptionException

/**
 * Encrypts or Decrypts String
 */
interface StringCipher {

    /**
     * Encrypt the input string to another string
     * @param input string to encrypt
     * @return encrypted string
     */
    @Throws(EncryptionException::class)
    fun encrypt(input: String): String

    /**
     * Decrypt the input encrypted string to a plain string
     */
    @Throws(EncryptionException::class)
    fun decrypt(input: String): String

}
