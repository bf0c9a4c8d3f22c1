/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package au.com.valrevan.encryption

class EncryptionException : Exception {

    constructor(message: String) : super(message)

    constructor(message: String, throwable: Throwable) : super(message, throwable)
}
