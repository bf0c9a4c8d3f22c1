/*
 * MVP view contract that shows either a progress state or a status message.
 */
package mfa

import au.com.valrevan.mvp.MvpView

interface MfaProgressView : MvpView {
    fun showProgress()
    fun showMessage(status: String)
}
