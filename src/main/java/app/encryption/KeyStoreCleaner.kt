package app.encryption

import android.content.Context
import java.security.KeyStore

/**
 * Deletes this app's entries from the Android key store, so that a broken set-up starts over.
 * Errors (no key store on the device) reach the caller.
 */
class KeyStoreCleaner(context: Context) {

    fun clean() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        for (alias in keyStore.aliases().toList()) {
            keyStore.deleteEntry(alias)
        }
    }
}
