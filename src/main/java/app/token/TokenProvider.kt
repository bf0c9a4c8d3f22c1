package app.token

import android.app.Activity
import p00.b_2

interface TokenProvider {

    /**
     * The token is read back with getToken() after this completes.
     */
    fun updateToken(activity: Activity): b_2

    /**
     * Nullable, so callers must handle the case where no token has been stored yet.
     */
    fun getToken(): String?
}
