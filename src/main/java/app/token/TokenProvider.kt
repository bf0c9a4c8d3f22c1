/*
 * Declares how a token is refreshed from an Activity and read back, possibly as null.
 */
package app.token

import android.app.Activity
import io.reactivex.Completable

interface TokenProvider {

    fun updateToken(activity: Activity): Completable

    fun getToken(): String?
}
