/*
 * Declares how callers get an encryption Cipher bound to a named key and how they delete that key
 * from its store.
 */
package app.crypto

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.Cipher

interface CryptographyManager {
    fun createCipher(keyName: String): Cipher?

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun deleteKey(keyName: String)
}
