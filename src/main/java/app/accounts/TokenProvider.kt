/*
 * Supplies a token string on demand; getToken may throw IOException.
 */
package app.accounts

import java.io.IOException

interface TokenProvider {
    @Throws(IOException::class)
    fun getToken(): String
}
