/*
 * Declares SSL-enabled state: a current value, a change stream and a refresh action.
 */
package ssl

import io.reactivex.Observable

interface SslModel {
    val isSslEnabled: Boolean
    fun watchUseSsl(): Observable<Boolean>
    fun refresh()
}
